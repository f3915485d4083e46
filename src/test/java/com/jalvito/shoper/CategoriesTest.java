/*
 * Robolectric tests of the category screen against the local store server kept by the Store rule.
 * Each test first logs in through open(), which runs the recorded sync work so the category cache
 * is filled, then starts CategoriesActivity with the given intent extras. The helpers find
 * RecyclerView rows by their shown name and tap a view inside them, waiting until the row appears.
 * Results are read back from the activity's result code and result intent.
 */
package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.ui.activity.CategoriesActivity;
import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.common.CategoryHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CategoriesActivity as the products screens open it: extra-mode 0 from the products filter,
 * extra-mode 1 (with the product's category, if any) from product add and edit.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Rule
    public Store store = new Store();

    @Test
    public void filterReturnsChosenCategoriesAndOutOfStock() {
        Activity activity = open(new Intent().putExtra("extra-mode", 0));
        click(activity, "Electronics", R.id.iv_category);
        click(activity, "Garden", R.id.rl_next);
        // Clothing's icon is tapped twice, so it ends unpicked. The result holds ids 4 and 8, with
        // Electronics as 4, as the add test's parent_id shows. List equality also checks that
        // order.
        click(activity, "Clothing", R.id.iv_category);
        click(activity, "Clothing", R.id.iv_category);
        ((CheckBox) activity.findViewById(R.id.cb_out_of_stock)).setChecked(true);
        // In mode 0 the toolbar home item, not a confirm action, returns the filter result and
        // finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Integer> ids = new ArrayList<>();
        for (Category c : (List<Category>) shadowOf(activity).getResultIntent().getSerializableExtra("extra-categories")) {
            ids.add(c.getCategoryId());
        }
        assertEquals(Arrays.asList(4, 8), ids);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("extra-out-of-stock", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickerOpensAtPreselectedLevelWalksTheTreeAndReturnsThePick() {
        // product 1 of the store data is in Clothing > Men > Shirts
        Activity activity = open(new Intent().putExtra("extra-mode", 1).putExtra("extra-category-id", 6));
        // With a preselected id, the screen opens at that category's own level, which holds only
        // Shirts, and marks Shirts with the radio-on icon.
        assertEquals(Arrays.asList("Shirts"), names(activity));
        assertEquals(R.drawable.ic_radio_on, shadowOf(((ImageView) row(activity, "Shirts").findViewById(R.id.iv_category)).getDrawable()).getCreatedFromResId());

        // Up from the preselected level shows Men and Women. Entering Men and going up returns
        // there, and one more up reaches the root, where the up row is hidden.
        activity.findViewById(R.id.ll_category_up).performClick();
        assertEquals(Arrays.asList("Men", "Women"), names(activity));
        click(activity, "Men", R.id.rl_next);
        activity.findViewById(R.id.ll_category_up).performClick();
        assertEquals(Arrays.asList("Men", "Women"), names(activity));
        activity.findViewById(R.id.ll_category_up).performClick();
        assertEquals(Arrays.asList("Clothing", "Electronics", "Garden"), names(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_category_up).getVisibility());

        // In single-pick mode, Accessories under Electronics is chosen, and the confirm action
        // returns its id, 7, in extra-category-id.
        click(activity, "Electronics", R.id.rl_next);
        click(activity, "Accessories", R.id.iv_category);
        shadowOf(activity).clickMenuItem(R.id.action_confirm);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("extra-category-id", 0));
    }

    @Test
    public void addingCategoryUnderCurrentLevelStoresShowsAndCachesIt() {
        Activity activity = open(new Intent().putExtra("extra-mode", 1));
        int count = store.server.all("categories").size();
        click(activity, "Electronics", R.id.rl_next);

        // An empty name ends in the request-failed message and adds nothing on the server.
        add(activity, "");
        Store.waitUntil(() -> Store.texts(activity).contains(activity.getString(R.string.error_request_failed)));
        assertEquals(count, store.server.all("categories").size());

        add(activity, "Tablets");
        Store.waitUntil(() -> store.server.all("categories").size() == count + 1);
        JsonObject added = null;
        // Takes the category whose id is above 8 as the new one; the test treats 8 as above every
        // seed id.
        for (JsonObject c : store.server.all("categories")) {
            if (c.get("category_id").getAsInt() > 8) added = c;
        }
        // Parent 4 is Electronics, the level the test entered, and the name is stored under the
        // app's language.
        assertEquals(4, added.get("parent_id").getAsInt());
        assertEquals("Tablets", added.getAsJsonObject("translations").getAsJsonObject(App.getLang()).get("name").getAsString());
        int id = added.get("category_id").getAsInt();
        // Waits until CategoryHelper resolves the new id to its name, so the local cache holds it
        // too.
        Store.waitUntil(() -> "Tablets".equals(CategoryHelper.getCategoryName(id)));

        click(activity, "Electronics", R.id.rl_next);
        // The new child is listed first, ahead of the seed children Phones and Accessories.
        assertEquals(Arrays.asList("Tablets", "Phones", "Accessories"), names(activity));
    }

    /** Logs in (token and synced category cache) and opens the categories screen as the products screens do. */
    private Activity open(Intent intent) {
        // The login must start its next screen before the categories screen is built. The token
        // comes from the login, and the categories come from the sync work run here.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        store.submitLogin(login, Store.PASSWORD);
        Store.waitUntil(() -> !RecordingJobScheduler.work.isEmpty());
        Store.runWork();
        Store.waitForStartedActivity(login);
        intent.setClass(RuntimeEnvironment.getApplication(), CategoriesActivity.class);
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        Store.waitUntil(() -> !names(activity).isEmpty());
        return activity;
    }

    private static void add(Activity activity, String name) {
        // Types into the newest MaterialDialog and presses its positive button. Callers then wait
        // on the effects.
        activity.findViewById(R.id.fab_add).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void click(Activity activity, String name, int viewId) {
        // Waits until the row is on screen, since the list fills asynchronously after each
        // navigation.
        Store.waitUntil(() -> row(activity, name) != null);
        row(activity, name).findViewById(viewId).performClick();
    }

    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_categories);
        // Only rows currently laid out are searched. A null result means no row with that name is
        // on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_category)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> names(Activity activity) {
        Store.waitUntil(() -> true);
        RecyclerView list = activity.findViewById(R.id.rv_categories);
        List<String> names = new ArrayList<>();
        // A hidden list yields an empty result, which open() waits past before it returns.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_category)).getText().toString());
        }
        return names;
    }
}
