/*
 * Resolves data-binding classes for three layouts. getLayoutId turns a layout tag into its
 * resource id. getDataBinder maps a resource id to a small local code through layoutIds, checks
 * the root view's tag against the one expected tag and builds the matching binding class. An
 * unknown id gives null, an untagged view throws RuntimeException and a wrong tag throws
 * IllegalArgumentException. collectDependencies adds the base adapters mapper so that its layouts
 * are resolved as well.
 */
package app.databinding2;

import app.databinding.ViewState;
import app.databinding.FilterFormBindingImpl;
import app.databinding.HomeProfileBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.velbelia.partyadvisor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 布局管理类。
 *
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean an unknown layout.
     */
    private static final int LAYOUT_CHECKITEM = 1;

    private static final int LAYOUT_FRAGMENTHOMESEARCH = 2;

    private static final int LAYOUT_HOMEPROFILEFRAGMENT = 3;

    public static class LayoutTagMap {
        /**
         * Keys are the tags that data binding writes on root views, each ending in _0. The
         * capacity of 3 matches the three entries put below.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(3);
        static {
            layoutTags.put("layout/check_item_0", R.layout.check_item);
            layoutTags.put("layout/fragment_home_search_0", R.layout.fragment_home_search);
            layoutTags.put("layout/home_profile_fragment_0", R.layout.home_profile_fragment);
        }
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.check_item, LAYOUT_CHECKITEM);
        layoutIds.put(R.layout.fragment_home_search, LAYOUT_FRAGMENTHOMESEARCH);
        layoutIds.put(R.layout.home_profile_fragment, LAYOUT_HOMEPROFILEFRAGMENT);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, which is never a valid resource id.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutTagMap.layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_home_search maps to 2, which selects
        // FilterFormBindingImpl.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CHECKITEM: {
                    // Only the _0 tag is accepted for each layout, so any other variant of these
                    // layouts throws.
                    if ("layout/check_item_0".equals(tag)) {
                        return new ViewState(component, view);
                    }
                    throw new IllegalArgumentException("The tag for check_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMESEARCH: {
                    if ("layout/fragment_home_search_0".equals(tag)) {
                        return new FilterFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_search is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPROFILEFRAGMENT: {
                    if ("layout/home_profile_fragment_0".equals(tag)) {
                        return new HomeProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_profile_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-view form builds no binding for any of these layouts. For a known id it only
        // checks the first view's tag, and every path returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }
}
