package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

import io.objectbox.android.ObjectBoxLiveData;

/**
 * The recycle bin's search and the deleted links matching it; both are set by RecycleBin.
 */
public final class RecycleBinViewModel extends ViewModel {
    public MutableLiveData<SearchOptions> queryData;
    public ObjectBoxLiveData<LinkDeleted> linksData;

    public void setQuery(SearchOptions query) {
        queryData.setValue(query);
    }
}
