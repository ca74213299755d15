/*
 * Inflates every layout in the data binding mapper's lookup and checks each result by reflection.
 * Every non-static, non-primitive field must be non-null, including those of nested bindings. The
 * binding must also be reachable from its root view, and its pending bindings must run. The test
 * then changes qualifiers to check that fragment_link_detail resolves to the landscape binding
 * only under +land.
 */
package eu.galsano.stakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FragmentLinkDetailBinding;
import unnamed.FragmentLinkDetailLandBinding;

/** Every layout the app's mapper names inflates, in the app's theme, into its binding with every bound view. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        int count = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        // The expected count is fixed, so adding a layout to the mapper or removing one means
        // changing this number.
        assertEquals(38, count);
        for (int i = 0; i < count; i++) {
            ViewDataBinding binding = inflate(DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i));
            // Under the default qualifiers the portrait form must be chosen, so meeting the land
            // binding here fails the test.
            if (binding instanceof FragmentLinkDetailLandBinding) {
                throw new AssertionError("portrait picked the land form");
            }
        }
        // The leading + adds the qualifier to the current configuration rather than replacing it.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(FragmentLinkDetailLandBinding.class, inflate(R.layout.fragment_link_detail).getClass());
        // Switching back to portrait shows that the choice follows the configuration in effect at
        // each call.
        RuntimeEnvironment.setQualifiers("+port");
        assertEquals(FragmentLinkDetailBinding.class, inflate(R.layout.fragment_link_detail).getClass());
    }

    private static ViewDataBinding inflate(int layoutId) throws Exception {
        // Inflating with AppTheme gives the views the theme the app runs with; the FrameLayout
        // parent supplies layout params, and passing false keeps the view unattached.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String name = context.getResources().getResourceEntryName(layoutId);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
        assertNotNull(name, binding);
        assertBound(name, binding);
        // the binding is attached to its root, whose layout tag is cleared
        assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertNull(name, binding.getRoot().getTag());
        binding.executePendingBindings();
        return binding;
    }

    private static void assertBound(String name, ViewDataBinding binding) throws IllegalAccessException {
        // Walks up the class chain and stops before ViewDataBinding, so fields declared in
        // generated base classes are checked too.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static tables and primitive fields such as the dirty flags are skipped; only
                // references to views and bindings must be set.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                Object value = field.get(binding);
                assertNotNull(name + "." + field.getName(), value);
                // A field holding another binding is checked recursively, and its path is added to
                // the failure message.
                if (value instanceof ViewDataBinding) {
                    assertBound(name + "." + field.getName(), (ViewDataBinding) value);
                }
            }
        }
    }
}
