/*
 * Keeps a live tag list that queries the store again whenever the search text changes. initialize
 * builds the switchMap once and seeds the filter; search and refresh then push values into filter,
 * and each push makes switchMap swap the observed ObjectBoxLiveData for a new query built from
 * that text.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import eu.galsano.stakali.model.objectbox.Tag;

import io.objectbox.android.ObjectBoxLiveData;

import java.util.List;

/**
 * The tags whose title contains the picker's search text, by title.
 */
public final class TagViewModel extends ViewModel {
    public final MutableLiveData<String> filter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchEvents = new MutableLiveData<>(false);
    public LiveData<List<Tag>> tags;

    public void initialize() {
        if (tags == null) {
            tags = Transformations.switchMap(filter, query -> {
                SearchOptions options = new SearchOptions();
                options.query = query;
                return new ObjectBoxLiveData<>(SearchQueryUtils.buildTagQuery(options));
            });
            // Seeding the filter makes tags emit a first list before any search; without it
            // observers would receive nothing.
            filter.setValue("");
        }
    }

    public void search(String query) {
        filter.setValue(query);
    }

    public void refresh() {
        // Setting the current value again still notifies observers, so switchMap builds a new
        // query for the same text.
        filter.setValue(filter.getValue());
    }
}
