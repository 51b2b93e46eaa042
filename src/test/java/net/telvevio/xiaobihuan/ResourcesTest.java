package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import net.telvevio.xiaobihuan.area.picker.AreaPickerDialog;
import net.telvevio.xiaobihuan.common.view.CustomListview;
import net.telvevio.xiaobihuan.common.view.MyExpandableListView;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The app's layouts against its code: every layout of src/main/res inflates with the app theme, and
 * every view the code looks up ((Type) findViewById(R.id.x), findViewById(R.id.x), butterknife's
 * findRequiredViewAsType) is in a layout the same class names, of a type the code casts it to; every view the
 * code gives a click listener has a size there; every screen's list that shows all its rows lies in a scrolling view,
 * which holds no weighted 0dp siblings, and no ScrollView holds a RecyclerView; every picture view the code fills has
 * a fixed size.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private static final Pattern LAYOUT = Pattern.compile("(?<![\\w.])R\\.layout\\.(\\w+)");
    private static final Pattern CAST = Pattern.compile(
            "\\(\\s*([\\w.]+)\\s*\\)\\s*(?:[\\w.()]+\\.)?findViewById\\(\\s*(?<![\\w.])R2?\\.id\\.(\\w+)\\s*\\)");
    private static final Pattern LOOKUP = Pattern.compile("findViewById\\(\\s*(?<![\\w.])R2?\\.id\\.(\\w+)\\s*\\)");
    private static final Pattern BIND = Pattern.compile(
            "find(?:Required|Optional)ViewAsType\\(\\s*\\w+\\s*,\\s*R2?\\.id\\.(\\w+)\\s*,\\s*\"[^\"]*\"\\s*,\\s*([\\w.]+)\\.class");
    /**
     * a variable assigned a lookup of R.id.x (findViewById, butterknife's findRequiredView* and castView, a holder's
     * getView), also with the lookup on the next line
     */
    private static final Pattern ASSIGN = Pattern.compile("(\\w+)\\s*=\\s*(?:\\(\\s*[\\w.<>]+\\s*\\)\\s*)?(?:[\\w.()\\s]+\\.)?"
            + "(?:findViewById|find(?:Required|Optional)View\\w*|getView|castView)\\(\\s*(?:\\w+\\s*,\\s*)?R2?\\.id\\.(\\w+)");
    /**
     * variable.setOnClickListener (owner.variable: a field of an object of another class), findViewById(R.id.x)
     * .setOnClickListener, holder.setOnClickListener(R.id.x, ..)
     */
    private static final Pattern CLICK = Pattern.compile("(?:(\\w+)\\s*\\.\\s*)?(?:(\\w+)|(?:findViewById|getView)\\(\\s*R2?\\.id\\.(\\w+)\\s*\\))\\s*\\)?"
            + "\\s*\\.setOnClickListener\\(\\s*(?:R2?\\.id\\.(\\w+)|(null\\s*\\)))?");
    /** a screen's layout: an activity's setContentView or layout id, a fragment's inflate into its container */
    private static final Pattern SCREEN = Pattern.compile(
            "(?:setContentView\\(\\s*|return\\s+|inflate\\(\\s*)R\\.layout\\.(\\w+)\\s*(?:[);]|,\\s*container\\b)");

    /** layout name -> view id name -> classes of the views with that id */
    private final Map<String, Map<String, Set<Class<?>>>> layouts = new HashMap<>();

    @Test
    public void everyLayoutInflatesWithTheAppThemeAndHoldsTheViewsTheCodeLooksUp() throws Exception {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // an activity's inflater, so a <fragment> tag inflates as it does in a screen or a dialog over one
        LayoutInflater inflater = Robolectric.buildActivity(FragmentActivity.class).setup().get().getLayoutInflater().cloneInContext(themed);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) {
                continue; // a layout of an AAR
            }
            try {
                FrameLayout parent = new FrameLayout(themed);
                inflater.inflate(field.getInt(null), parent, true);
                record(layouts.computeIfAbsent(field.getName(), k -> new HashMap<>()), parent);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add("layout " + field.getName() + " does not inflate: " + cause);
            }
        }

        for (Path file : sources()) {
            String source = Files.readString(file);
            Set<String> own = names(LAYOUT, source);
            String name = file.getFileName().toString();
            if (name.endsWith("_ViewBinding.java")) {
                Path target = file.resolveSibling(name.replace("_ViewBinding", ""));
                if (Files.exists(target)) {
                    own.addAll(names(LAYOUT, Files.readString(target)));
                }
            }
            Map<String, String> lookups = new HashMap<>(); // id -> type name the code casts it to
            for (String id : names(LOOKUP, source)) {
                lookups.put(id, "View");
            }
            Matcher m = CAST.matcher(source);
            while (m.find()) {
                check(file, source, own, m.group(2), m.group(1), failures);
                lookups.remove(m.group(2));
            }
            m = BIND.matcher(source);
            while (m.find()) {
                check(file, source, own, m.group(1), m.group(2), failures);
            }
            for (Map.Entry<String, String> lookup : lookups.entrySet()) {
                check(file, source, own, lookup.getKey(), lookup.getValue(), failures);
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Every view the code gives a click listener (butterknife's findRequiredView(source, R.id.x, "... method")
     * with setOnClickListener, findViewById(R.id.x).setOnClickListener, holder.setOnClickListener(R.id.x, ..), a
     * field or local last assigned from a lookup of R.id.x and given setOnClickListener, also a field of an object of
     * another class), in each layout its class names, shows with a size in a phone-sized screen (drawers open, the
     * area picker as it shows): an entry 0 px wide or high can't be seen or tapped; nor can one that lies (partly)
     * below or right of the 360 x 640 dp frame with no scrolling view holding it.
     */
    @Test
    public void everyClickableViewTheCodeBindsHasASizeInItsLayouts() throws Exception {
        Map<String, Set<String>> clicked = new HashMap<>(); // layout -> ids the code sets a click listener on
        Map<String, StringBuilder> units = new HashMap<>(); // a class with its (inner classes') view bindings
        Map<String, StringBuilder> classes = new HashMap<>(); // simple class name -> its unit
        for (Path file : sources()) {
            String key = file.toString().replaceAll("(\\$\\w+)?_ViewBinding\\.java$", ".java");
            StringBuilder unit = units.computeIfAbsent(key, k -> new StringBuilder());
            unit.insert(key.equals(file.toString()) ? unit.length() : 0, Files.readString(file) + "\n");
            classes.put(Paths.get(key).getFileName().toString().replace(".java", ""), unit);
        }
        for (StringBuilder unit : units.values()) {
            String source = unit.toString();
            Matcher m = CLICK.matcher(source);
            while (m.find()) {
                String id = m.group(3) != null ? m.group(3) : m.group(4);
                boolean named = id == null && m.group(5) == null;
                String owner = source; // the class that looks the view up
                if (named && m.group(1) != null && !Pattern.compile("\\b" + m.group(2) + "\\s*=(?!=)").matcher(source).find()) {
                    Matcher type = Pattern.compile("(\\w+)[\\w.]*(?:<[^>]*>)?\\s+" + m.group(1) + "\\s*[;,)=]").matcher(source);
                    while (owner == source && type.find()) { // its declared type, a class of the sources
                        owner = classes.containsKey(type.group(1)) ? classes.get(type.group(1)).toString() : source;
                    }
                }
                Matcher a = ASSIGN.matcher(owner);
                while (named && a.find()) { // the variable's latest assignment before, else its first one
                    if (a.group(1).equals(m.group(2)) && (id == null || (owner == source && a.start() < m.start()))) {
                        id = a.group(2);
                    }
                }
                for (String layout : id == null ? Set.<String>of() : names(LAYOUT, owner)) {
                    clicked.computeIfAbsent(layout, k -> new HashSet<>()).add(id);
                }
            }
        }
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        float dp = themed.getResources().getDisplayMetrics().density;
        List<String> failures = new ArrayList<>();
        // the area picker sets its wheels' rows once it has inflated its layout: that one is measured as it shows
        AreaPickerDialog area = AreaPickerDialog.createInstance(themed, R.style.dialogCommon);
        area.showAreaDialog(null);
        ((ViewGroup) area.getContentView().getParent()).removeView(area.getContentView());
        Map<String, View> shown = Map.of("dialog_area", area.getContentView());
        for (Map.Entry<String, Set<String>> layout : new TreeMap<>(clicked).entrySet()) {
            if (!new File("src/main/res/layout", layout.getKey() + ".xml").exists()) {
                continue;
            }
            FrameLayout parent = new FrameLayout(themed);
            try {
                if (shown.containsKey(layout.getKey())) {
                    parent.addView(shown.get(layout.getKey()));
                } else {
                    LayoutInflater.from(themed).inflate(
                            themed.getResources().getIdentifier(layout.getKey(), "layout", themed.getPackageName()), parent, true);
                }
            } catch (RuntimeException e) {
                continue; // the test above names it
            }
            openDrawers(parent);
            parent.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
            Set<String> empty = new TreeSet<>();
            Set<String> outside = new TreeSet<>();
            unsized(parent, layout.getValue(), 0, 0, false, empty, outside);
            if (!empty.isEmpty()) {
                failures.add(layout.getKey() + ": " + String.join(", ", empty));
            }
            if (!outside.isEmpty()) {
                failures.add(layout.getKey() + ": outside the frame: " + String.join(", ", outside));
            }
        }
        assertTrue(failures.size() + " layouts with clickable views of no size or outside a 360x640dp frame:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Every screen's layout holds its lists that measure all their rows (CustomListview, MyListView, MyGridView,
     * MyExpandableListView) in a vertically scrolling view: else, once the rows are in, what lies below leaves the window.
     * Nor does a scrolling view hold two or more weighted 0dp siblings (children 0 high with a weight of a vertical
     * LinearLayout): it measures them at equal shares of their summed heights, which cuts the taller lists. Nor does
     * a ScrollView hold a RecyclerView: it hands its content the window's height as a hint, and the RecyclerView lays
     * out only the rows that fit in it (a NestedScrollView gives none, so all rows are laid out).
     */
    @Test
    public void everyScreenScrollsItsListsOfAllRows() throws Exception {
        Set<String> screens = new TreeSet<>();
        for (Path file : sources()) {
            screens.addAll(names(SCREEN, Files.readString(file)));
        }
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        for (String screen : screens) {
            FrameLayout parent = new FrameLayout(themed);
            try {
                LayoutInflater.from(themed).inflate(
                        themed.getResources().getIdentifier(screen, "layout", themed.getPackageName()), parent, true);
            } catch (RuntimeException e) {
                continue; // the first test names it
            }
            View list = unscrolled(parent);
            if (list != null) {
                failures.add(screen + ": " + list.getClass().getSimpleName() + " "
                        + (list.getId() == View.NO_ID ? "" : list.getResources().getResourceEntryName(list.getId())));
            }
            List<String> shares = weighted(parent, false);
            if (!shares.isEmpty()) {
                failures.add(screen + ": 0dp weighted in a scrolling view: " + String.join(", ", shares));
            }
            View recycler = recycler(parent, false);
            if (recycler != null) {
                failures.add(screen + ": RecyclerView in a ScrollView: "
                        + ((recycler.getId() >>> 24) == 0 ? "" : recycler.getResources().getResourceEntryName(recycler.getId())));
            }
        }
        assertTrue(failures.size() + " screens with a list of all its rows outside a scrolling view, weighted 0dp"
                + " siblings inside one, or a RecyclerView in a ScrollView:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Every picture view without android:src (one the code fills, mostly from a link through Glide) has a fixed size
     * both ways: Glide sizes a wrap_content side to the screen, so a small picture is drawn a screen wide or high and
     * its row outgrows its list.
     */
    @Test
    public void everyPictureTheCodeFillsHasAFixedSize() throws Exception {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        for (String file : new TreeSet<>(List.of(new File("src/main/res/layout").list()))) {
            FrameLayout parent = new FrameLayout(themed);
            try {
                LayoutInflater.from(themed).inflate(themed.getResources().getIdentifier(
                        file.replace(".xml", ""), "layout", themed.getPackageName()), parent, true);
            } catch (RuntimeException e) {
                continue; // the first test names it
            }
            Set<String> wrapped = new TreeSet<>();
            wrapped(parent, wrapped);
            if (!wrapped.isEmpty()) {
                failures.add(file + ": " + String.join(", ", wrapped));
            }
        }
        assertTrue(failures.size() + " layouts with a picture view without android:src that wraps its content:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** Adds the ids of the picture views within the view that have no picture of their own and a wrap_content side. */
    private static void wrapped(View view, Set<String> found) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null
                && (params.width == ViewGroup.LayoutParams.WRAP_CONTENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            found.add(view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wrapped(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * The views of the first vertical LinearLayout within the view, held by a ScrollView or NestedScrollView, that
     * has two or more children 0 high with a weight, else none: measured by a scrolling view, such children share
     * their summed heights equally, so the taller is cut.
     */
    private static List<String> weighted(View view, boolean scrolls) {
        scrolls |= view instanceof ScrollView || view instanceof NestedScrollView;
        List<String> shares = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (scrolls && view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.VERTICAL
                    && child.getLayoutParams().height == 0 && ((LinearLayout.LayoutParams) child.getLayoutParams()).weight > 0) {
                shares.add(child.getClass().getSimpleName() + " "
                        + (child.getId() == View.NO_ID ? "" : child.getResources().getResourceEntryName(child.getId())));
            }
        }
        for (int i = 0; shares.size() < 2 && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shares = weighted(((ViewGroup) view).getChildAt(i), scrolls);
        }
        return shares.size() < 2 ? List.of() : shares;
    }

    /**
     * The first RecyclerView within the view that a ScrollView holds, else null (a ViewPager2's own, which the pager
     * sizes, aside); scrolls: a ScrollView holds the view.
     */
    private static View recycler(View view, boolean scrolls) {
        if (scrolls && view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewPager2) {
            return null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View list = recycler(((ViewGroup) view).getChildAt(i), scrolls || view instanceof ScrollView);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The first list of all its rows within the view that no ScrollView or NestedScrollView holds, else null. */
    private static View unscrolled(View view) {
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            return null;
        }
        if (view instanceof CustomListview || view instanceof MyListView || view instanceof MyGridView
                || view instanceof MyExpandableListView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View list = unscrolled(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Opens every drawer, which a closed DrawerLayout lays out hidden, as a user opens it. */
    private static void openDrawers(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (view instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                ((DrawerLayout) view).openDrawer(child, false);
            }
            openDrawers(child);
        }
    }

    /**
     * Adds the ids of the shown views among ids that are 0 px wide or high, and of those that lie (partly) below or
     * right of the frame with no scrolling view holding them; x, y: the view's parent's place in the frame.
     */
    private static void unsized(View view, Set<String> ids, int x, int y, boolean scrolls, Set<String> empty, Set<String> outside) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        View frame = view.getRootView();
        x += view.getLeft();
        y += view.getTop();
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                && ids.contains(view.getResources().getResourceEntryName(view.getId()))) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                empty.add(view.getResources().getResourceEntryName(view.getId()));
            } else if (!scrolls && (x + view.getWidth() > frame.getWidth() || y + view.getHeight() > frame.getHeight())) {
                outside.add(view.getResources().getResourceEntryName(view.getId()));
            }
        }
        scrolls |= view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof SwipeMenuLayout;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            unsized(((ViewGroup) view).getChildAt(i), ids, x - view.getScrollX(), y - view.getScrollY(), scrolls, empty, outside);
        }
    }

    private static List<Path> sources() throws Exception {
        List<Path> sources = new ArrayList<>();
        for (String root : new String[] {"src/main/java", "stubs/java"}) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                files.filter(p -> p.toString().endsWith(".java")).forEach(sources::add);
            }
        }
        return sources;
    }

    private static Set<String> names(Pattern pattern, String source) {
        Set<String> names = new HashSet<>();
        Matcher m = pattern.matcher(source);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private static void record(Map<String, Set<Class<?>>> ids, View view) {
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) { // not an id set in code
            ids.computeIfAbsent(view.getResources().getResourceEntryName(view.getId()), k -> new HashSet<>()).add(view.getClass());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                record(ids, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The id is in the class's own layouts (any layout when it names none), as a view of the type. */
    private void check(Path file, String source, Set<String> own, String id, String typeName, List<String> failures) {
        Class<?> type = resolve(typeName, source);
        if (type == null) {
            failures.add(file + ": unknown view type " + typeName);
            return;
        }
        Set<Class<?>> found = new HashSet<>();
        for (Map.Entry<String, Map<String, Set<Class<?>>>> layout : layouts.entrySet()) {
            if ((own.isEmpty() || own.contains(layout.getKey())) && layout.getValue().containsKey(id)) {
                found.addAll(layout.getValue().get(id));
            }
        }
        if (found.stream().noneMatch(type::isAssignableFrom)) {
            failures.add(file + ": R.id." + id + " as " + typeName + " but its layouts " + (own.isEmpty() ? "(any)" : own) + " hold " + found);
        }
    }

    /** A simple or qualified type name as the source file's imports and package see it. */
    private Class<?> resolve(String name, String source) {
        List<String> candidates = new ArrayList<>();
        String simple = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        String rest = name.substring(simple.length());
        Matcher m = Pattern.compile("import\\s+([\\w.]+)\\." + simple + "\\s*;").matcher(source);
        if (m.find()) {
            candidates.add(m.group(1) + "." + name);
        }
        m = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(source);
        if (m.find()) {
            candidates.add(m.group(1) + "." + name);
        }
        m = Pattern.compile("import\\s+([\\w.]+)\\.\\*\\s*;").matcher(source);
        while (m.find()) {
            candidates.add(m.group(1) + "." + name);
        }
        for (String p : new String[] {"android.widget.", "android.view.", "android.webkit.", ""}) {
            candidates.add(p + name);
        }
        for (String candidate : candidates) {
            // Outer.Inner is Outer$Inner: turn the dots of the nested part into '$' one by one
            String binary = candidate;
            for (int nested = rest.length() - rest.replace(".", "").length(); ; nested--) {
                try {
                    return Class.forName(binary, false, getClass().getClassLoader());
                } catch (ClassNotFoundException e) {
                    if (nested == 0) {
                        break;
                    }
                    int dot = binary.lastIndexOf('.');
                    binary = binary.substring(0, dot) + "$" + binary.substring(dot + 1);
                }
            }
        }
        return null;
    }
}
