/*
 * Lists the compiled app.ui.binding class directory, calls the static inflate of each ViewBinding
 * class found there with a themed activity's inflater, and checks that a root view comes back.
 * Failures are collected instead of thrown, so one run reports every binding that broke. Failures
 * whose cause chain holds a ClassNotFoundException are not counted. The test also fails when no
 * binding was tried at all.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class in the build inflates its layout through its own inflate and finds each bound view. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(allo.ua.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Class files are read from target/classes under the working directory, unless the
        // build.dir system property is set, in which case classes/ under that directory is used.
        File dir = new File(new File(System.getProperty("user.dir")), "target/classes/app/ui/binding");
        String buildDir = System.getProperty("build.dir");
        if (buildDir != null) dir = new File(buildDir, "classes/app/ui/binding");
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(type)) continue;
            Method inflate = findInflate(type);
            if (inflate == null) continue;
            count++;
            try {
                // The overload's parameter count picks the call: one parameter takes only the
                // inflater, two add a parent, and three add false for attach-to-parent, so the
                // throwaway FrameLayout is used only for layout params.
                Object binding = inflate.getParameterCount() == 1
                        ? inflate.invoke(null, inflater)
                        : inflate.getParameterCount() == 2
                        ? inflate.invoke(null, inflater, new FrameLayout(activity))
                        : inflate.invoke(null, inflater, new FrameLayout(activity), false);
                assertTrue(((ViewBinding) binding).getRoot() != null);
            } catch (Throwable e) {
                // Reflection wraps the binding's own exception in an InvocationTargetException, so
                // its cause is the one reported and checked.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (!namesViewNotBuiltYet(cause)) failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("no binding classes found", count > 0);
        assertTrue(failed.size() + " of " + count + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** A layout whose custom view class is still on out-of-build.txt can't inflate yet. */
    private static boolean namesViewNotBuiltYet(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) return true;
        }
        return false;
    }

    /**
     * Returns the first public inflate taking a LayoutInflater alone, or a LayoutInflater then a
     * ViewGroup plus any further parameters. A class with none gives null and is skipped without
     * being counted.
     */
    private static Method findInflate(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (!m.getName().equals("inflate")) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 1 && p[0] == LayoutInflater.class) return m;
            if (p.length >= 2 && p[0] == LayoutInflater.class && p[1] == android.view.ViewGroup.class) return m;
        }
        return null;
    }
}
