package unnamed;

/**
 * Asks the detail pager to load the shown page's article again.
 */
public final class ArticleReloadEvent {
}
