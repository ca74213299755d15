/*
 * Data-binding base that exposes a layout's RecyclerView and SwipeRefreshLayout to the subclasses
 * that implement the binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwipeListBinding extends ViewDataBinding
{
	public static final int DEFAULT_VALUE = 0;

	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout swipeRefreshLayout;

	public SwipeListBinding(Object obj, View v, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
		// The 0 tells ViewDataBinding that there are no observable local fields to track.
		super(obj, v, 0);
		this.recyclerView = recyclerView;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}
}
