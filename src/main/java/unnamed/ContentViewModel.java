package unnamed;

import androidx.lifecycle.ViewModel;

import eu.galsano.stakali.model.objectbox.LinkContent;

import io.objectbox.android.ObjectBoxLiveData;

/**
 * Holds the link list's query of finished page contents.
 */
public final class ContentViewModel extends ViewModel {
    public ObjectBoxLiveData<LinkContent> contents;
}
