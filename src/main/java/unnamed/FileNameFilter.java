package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps the backup files whose names end with the list's filter.
 */
public final class FileNameFilter implements FilenameFilter {
    public final FileListFragment fragment;

    public FileNameFilter(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(fragment.filter);
    }
}
