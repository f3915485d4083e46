/*
 * Exercises the products section: the paged list, search, category and stock filters, barcode
 * lookup, row actions, the product screen in view and edit modes, the add form with photo upload,
 * image tiles on the edit screen, and the gallery. Each test logs in through the Store rule and
 * acts on views. Robolectric only records started activities, so the tests build those screens or
 * answer their intents with receiveResult, then poll with Store.waitUntil until the UI or the
 * server's JSON matches. Helpers idle the main looper after clicks, answer the photo, camera,
 * vendor and category pickers as those screens would, and read the server through store.server or
 * through raw HTTP with the saved access token.
 */
package com.jalvito.shoper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.Unit;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.activity.BarcodeScannerActivity;
import com.jalvito.shoper.ui.activity.CategoriesActivity;
import com.jalvito.shoper.ui.activity.GalleryActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.ProductActivity;
import com.jalvito.shoper.ui.activity.ProductAddActivity;
import com.jalvito.shoper.ui.fragment.products.ProductsFragment;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Fixed bytes written as the content of every picked or captured photo. The add test downloads
     * the uploaded image and compares it with them.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /**
     * Supplies login, the server's records and its address, and is made anew for each test.
     */
    @Rule
    public Store store = new Store();

    /**
     * Set by store.login in openProducts; list, rows and row read the products list through it.
     */
    private MainActivity main;

    @Test
    public void listPagesFiftyAtATimeWithEndlessScroll() {
        openProducts();
        // The first page holds fifty rows. Reaching row 49 loads more until the row count equals
        // the number of products on the server.
        assertEquals(50, rows().size());
        list().scrollToPosition(49);
        Store.waitUntil(() -> rows().size() == store.server.all("products").size());
    }

    @Test
    public void searchShowsMatchesOrNoResults() {
        openProducts();
        // Waits until the toolbar menu is inflated and holds the search item.
        Store.waitUntil(() -> ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // no results first: a list of rows asks for its next page after a search, which could
        // answer after a later search
        search.setQuery("no such product", true);
        // Child 1 of va_products is the no-results state.
        Store.waitUntil(() -> ((ViewAnimator) main.findViewById(R.id.va_products)).getDisplayedChild() == 1);

        JsonObject product = store.server.find("products", 2);
        search.setQuery(name(product), true);
        // The search for the product's name must leave exactly one row, that product.
        Store.waitUntil(() -> rows().size() == 1 && rows().get(0).getProductId() == id(product));
    }

    @Test
    public void categoryAndOutOfStockFiltersNarrowTheList() {
        openProducts();
        // The filter action starts the categories screen for a result, in mode 0.
        shadowOf(main).clickMenuItem(R.id.action_filter);
        IntentForResult filter = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CategoriesActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(0, filter.intent.getIntExtra("extra-mode", -1));
        // Electronics (4) and its subcategories, out of stock only
        List<Integer> tree = List.of(4, 5, 7);
        // The result carries category 4 and the out-of-stock flag. Every row left must have zero
        // stock, with all its categories inside 4, 5 and 7.
        shadowOf(main).receiveResult(filter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra-categories", new ArrayList<>(List.of(DataManager.getCategory(4)))).putExtra("extra-out-of-stock", true));
        // Fewer than fifty rows but not empty shows the list was narrowed.
        Store.waitUntil(() -> rows().size() < 50 && !rows().isEmpty());
        assertTrue(rows().stream().allMatch(p -> p.getStock().getStock() == 0 && tree.containsAll(p.getCategories())));

        // Opening the section with true shows only products with zero stock.
        main.showSection(R.id.nav_products, ProductsFragment.getInstance(true));
        Store.waitUntil(() -> list() != null && !rows().isEmpty() && rows().stream().allMatch(p -> p.getStock().getStock() == 0));
    }

    @Test
    public void scannedEanFindsItsProduct() {
        openProducts();
        // The camera permission is granted so the scan action starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main).clickMenuItem(R.id.action_scan_barcode);
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent).setup().get();
        JsonObject product = store.server.find("products", 3);
        // Feeds the scanner product 3's EAN as an EAN-13 result. The scanner must finish, and its
        // result, handed to main, narrows the list to that product.
        scanner.handleResult(new Result(product.getAsJsonObject("stock").get("ean").getAsString(), null, null, BarcodeFormat.EAN_13));

        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Store.waitUntil(() -> rows().size() == 1 && rows().get(0).getProductId() == id(product));
    }

    @Test
    public void rowSharesItsLinkEditsAndDeletes() {
        openProducts();
        Product product = rows().get(0);
        click(row(0).findViewById(R.id.ll_share));
        // The share action starts a chooser, and the intent inside it carries the permalink of the
        // translation in the app language.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(product.getTranslations().get(App.getLang()).getPermalink(), send.getStringExtra(Intent.EXTRA_TEXT));

        click(row(0).findViewById(R.id.ll_edit));
        // The edit action starts the product screen for a result, and its name field must load the
        // server's name.
        Activity editor = start(ProductActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        Store.waitUntil(() -> text(editor, R.id.et_name).equals(name(store.server.find("products", product.getProductId()))));

        click(row(0).findViewById(R.id.ll_delete));
        // Confirms the delete dialog. The server record must be gone and the row removed.
        clickPositive();
        Store.waitUntil(() -> Store.texts(main).contains(main.getString(R.string.success_product_deleted)));
        assertNull(store.server.find("products", product.getProductId()));
        assertFalse(rows().contains(product));
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheRow() throws IOException {
        openProducts();
        Product product = rows().get(0);
        // another client removes it first
        http("DELETE", "/webapi/rest/products/" + product.getProductId());
        click(row(0).findViewById(R.id.ll_delete));
        clickPositive();
        Store.waitUntil(() -> Store.texts(main).contains(main.getString(R.string.error_request_failed)));
        assertTrue(rows().contains(product));
    }

    @Test
    public void productScreenShowsProductAndSavesEdits() {
        openProducts();
        Product listed = rows().get(0);
        // the store names the product's unit in another language only
        Unit unit = DataManager.getUnit(listed.getUnitId());
        // Moves the unit's translation from the app language to pl_PL and stores it back. The
        // stock field in edit mode must still end with that unit name.
        unit.getTranslations().put("pl_PL", unit.getTranslations().remove(App.getLang()));
        DataManager.put(DataManager.UNIT, unit.getUnitId(), unit);
        click(row(0).findViewById(R.id.ll_item_container));
        IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        Activity screen = start(ProductActivity.class, open.intent);
        Store.waitUntil(() -> text(screen, R.id.tv_product_name).equals(name(store.server.find("products", listed.getProductId()))));
        for (int id : new int[]{R.id.tv_product_price, R.id.tv_product_category, R.id.tv_product_vendor, R.id.tv_product_description,
                R.id.tv_product_stock, R.id.tv_product_code, R.id.tv_product_ean, R.id.tv_product_weight}) {
            // Each field must be filled with something other than the empty placeholder string.
            assertFalse(text(screen, id).isEmpty() || text(screen, id).equals(screen.getString(R.string.empty)));
        }

        shadowOf(screen).clickMenuItem(R.id.action_edit);
        Store.waitUntil(() -> screen.findViewById(R.id.et_name) != null && !text(screen, R.id.et_name).isEmpty());
        assertTrue(text(screen, R.id.et_stock).endsWith(" " + unit.getTranslations().get("pl_PL").getName()));
        type(screen, R.id.et_name, "Edited name", R.id.et_price, "12.50", R.id.et_stock, "7", R.id.et_code, "ED-1",
                R.id.et_ean, "5900000000017", R.id.et_weight, "2.5");
        ((SwitchCompat) screen.findViewById(R.id.sb_visible_in_store)).setChecked(false);
        ((SwitchCompat) screen.findViewById(R.id.sb_product_of_day)).setChecked(true);
        // Vendor and category are chosen through their pickers, and the returned ids are compared
        // with the saved record.
        int producerId = pickLastVendor(screen);
        int categoryId = pickCategory(screen);
        shadowOf(screen).clickMenuItem(R.id.action_confirm);

        Store.waitUntil(() -> text(screen, R.id.tv_product_name).equals("Edited name"));
        JsonObject saved = store.server.find("products", listed.getProductId()), stock = saved.getAsJsonObject("stock");
        // Price, stock and weight come back as doubles. Product of the day follows the switch set
        // on (true), and active in the translation follows the visible switch set off (false).
        assertEquals(List.of(12.5, 7.0, 2.5, "ED-1", "5900000000017", producerId, categoryId, true, false),
                List.of(stock.get("price").getAsDouble(), stock.get("stock").getAsDouble(), stock.get("weight").getAsDouble(),
                        saved.get("code").getAsString(), saved.get("ean").getAsString(), saved.get("producer_id").getAsInt(),
                        saved.get("category_id").getAsInt(), truthy(saved.get("is_product_of_day")), truthy(translation(saved).get("active"))));
        assertEquals("ED-1", text(screen, R.id.tv_product_code));

        // Handing the screen's result to main refreshes row 0 with the new name.
        shadowOf(main).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Store.waitUntil(() -> "Edited name".equals(((TextView) row(0).findViewById(R.id.tv_product_name)).getText().toString()));
    }

    @Test
    public void addedProductIsStoredWithItsPhotoThenOpened() throws Exception {
        openProducts();
        click(main.findViewById(R.id.fab_add));
        IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        Activity form = start(ProductAddActivity.class, add.intent);
        type(form, R.id.et_name, "Added product", R.id.et_price, "9.99");
        ((SwitchCompat) form.findViewById(R.id.sb_product_of_day)).setChecked(true);
        int producerId = pickLastVendor(form);
        int categoryId = pickCategory(form);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // an image that cannot be read is not taken
        pickPhoto(form, form.findViewById(R.id.btn_add_photo), Uri.fromFile(new File(form.getCacheDir(), "gone.jpg")));
        Store.waitUntil(() -> Store.texts(form).contains(form.getString(R.string.error_request_failed)));
        pickPhoto(form, form.findViewById(R.id.btn_add_photo), photo());
        Store.waitUntil(() -> form.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);

        // the photo's upload fails while its copy is away; confirming again sends only the photo
        int products = store.server.all("products").size();
        // The form keeps a copy of the picked image in its external Pictures folder. Deleting the
        // non-empty copy makes the upload fail on confirm, and the form switches to child 1 of its
        // animator.
        File copy = Arrays.stream(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()).filter(f -> f.length() > 0).findFirst().get();
        assertTrue(copy.delete());
        shadowOf(form).clickMenuItem(R.id.action_confirm);
        Store.waitUntil(() -> ((ViewAnimator) form.findViewById(R.id.view_animator)).getDisplayedChild() == 1);
        // The copy is written back, so the second confirm can upload it.
        Files.write(copy.toPath(), PHOTO);
        shadowOf(form).clickMenuItem(R.id.action_confirm);
        Store.waitUntil(form::isFinishing);
        // Two confirms still add only one product, since the second sends only the photo.
        assertEquals(products + 1, store.server.all("products").size());
        int id = shadowOf(form).getResultIntent().getIntExtra("extra-product-id", 0);
        JsonObject saved = store.server.find("products", id);
        assertEquals(List.of("Added product", 9.99, producerId, categoryId, true, true),
                List.of(name(saved), saved.getAsJsonObject("stock").get("price").getAsDouble(), saved.get("producer_id").getAsInt(),
                        saved.get("category_id").getAsInt(), truthy(saved.get("is_product_of_day")), truthy(translation(saved).get("active"))));
        // A generated code, such as "0f-12345": two hex digits, a dash, three digits, then two hex
        // digits.
        assertTrue(saved.get("code").getAsString().matches("[0-9a-f]{2}-\\d{3}[0-9a-f]{2}"));
        assertEquals(1, images(id).size());
        // The image file, named by its unic_name, must hold the same bytes that were picked.
        assertArrayEquals(PHOTO, http("GET", "/userdata/gfx/" + images(id).get(0).get("unic_name").getAsString() + ".jpg"));

        // Main receives the form's result and opens the new product in the product screen.
        shadowOf(main).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra("extra-product-id", 0));
    }

    @Test
    public void addedProductWithClearedPriceIsStoredAtZero() {
        store.login();
        Activity form = start(ProductAddActivity.class, new Intent());
        // The price field is cleared, and the saved price must be 0.0.
        type(form, R.id.et_name, "No price", R.id.et_price, "");
        shadowOf(form).clickMenuItem(R.id.action_confirm);
        Store.waitUntil(form::isFinishing);
        JsonObject saved = store.server.find("products", shadowOf(form).getResultIntent().getIntExtra("extra-product-id", 0));
        assertEquals(List.of("No price", 0.0), List.of(name(saved), saved.getAsJsonObject("stock").get("price").getAsDouble()));
    }

    @Test
    public void editScreenUploadsImagesAndDeletesThem() throws Exception {
        store.login();
        int productId = 3;
        // Opened straight in edit mode for product 3.
        Activity editor = start(ProductActivity.class, new Intent().putExtra("extra-product-id", productId).putExtra("extra-edit-mode", true));
        RecyclerView tiles = editor.findViewById(R.id.rv_images);
        int count = images(productId).size();
        Store.waitUntil(() -> tiles.getAdapter().getItemCount() == count + 1); // and the add tile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tile at position count is the add tile after the images. After the upload its
        // progress view is hidden and the server holds one more image.
        pickPhoto(editor, row(tiles, count), photo());
        Store.waitUntil(() -> row(tiles, count).findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        assertEquals(count + 1, images(productId).size());

        // A long click shows the tile's remove button. Confirming returns both the server and the
        // tiles to their earlier counts.
        row(tiles, count).performLongClick();
        click(row(tiles, count).findViewById(R.id.iv_remove_image));
        clickPositive();
        Store.waitUntil(() -> images(productId).size() == count && tiles.getAdapter().getItemCount() == count + 1);
        // the deleted upload does not come back with the next one
        pickPhoto(editor, row(tiles, count), photo());
        Store.waitUntil(() -> images(productId).size() == count + 1);
        // The images, plus the new upload, plus the add tile.
        assertEquals(count + 2, tiles.getAdapter().getItemCount());
    }

    @Test
    public void galleryPagesAddsFromCameraAndDeletesCurrent() throws Exception {
        openProducts();
        JsonObject product = store.server.find("products", 1);
        // No edit-mode extra, so the screen opens in view mode.
        Activity screen = start(ProductActivity.class, new Intent().putExtra("extra-product-id", id(product)));
        Store.waitUntil(() -> text(screen, R.id.tv_product_name).equals(name(product)));
        click(screen.findViewById(R.id.iv_product_image));
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        int count = images(id(product)).size();
        Store.waitUntil(() -> ((ViewPager) controller.get().findViewById(R.id.vp_gallery)).getAdapter().getCount() == count);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The gallery's add button offers the camera, which must be started with the image capture
        // action.
        IntentForResult camera = openCamera(controller.get());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the system makes the gallery anew while the camera is open
        Activity gallery = controller.recreate().get();
        ViewPager pager = gallery.findViewById(R.id.vp_gallery);
        Store.waitUntil(() -> pager.getAdapter().getCount() == count);
        // The photo must reach the server even though the gallery was recreated after the camera
        // started.
        takePhoto(gallery, camera);
        Store.waitUntil(() -> images(id(product)).size() == count + 1);
        assertEquals(count + 1, pager.getAdapter().getCount());

        // another client deletes an image, the gallery is refreshed, then a second photo is taken
        http("DELETE", "/webapi/rest/product-images/3");
        // Refreshing drops the image deleted on the server, so the pager is back to count pages
        // before the second photo.
        click(gallery.findViewById(R.id.iv_refresh));
        Store.waitUntil(() -> pager.getAdapter().getCount() == count);
        takePhoto(gallery, openCamera(gallery));
        Store.waitUntil(() -> images(id(product)).size() == count + 1);
        assertEquals(count + 1, pager.getAdapter().getCount());

        pager.setCurrentItem(0); // the first by order
        // Deletes the current image after confirming, and waits until image record 1 is gone from
        // the server.
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        clickPositive();
        Store.waitUntil(() -> store.server.find("product-images", 1) == null);
    }

    /**
     * Clicks the products tab and waits until the list exists and has rows.
     */
    private void openProducts() {
        main = store.login();
        click(main.findViewById(R.id.nav_products));
        Store.waitUntil(() -> list() != null && !rows().isEmpty());
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_products);
    }

    @SuppressWarnings("unchecked")
    private List<Product> rows() {
        // The adapter's own item list, cast without a check.
        return ((EasyRecyclerAdapter<Product>) list().getAdapter()).getItems();
    }

    private View row(int position) {
        return row(list(), position);
    }

    /**
     * Unlike a scrolling helper it does not scroll, so it waits only for positions the list binds
     * by itself.
     */
    private static View row(RecyclerView list, int position) {
        Store.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds the activity with the intent and runs it through setup, returning the activity.
     */
    private static <A extends Activity> A start(Class<A> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Types each text (id, text, id, text...) into its field. */
    private static void type(Activity activity, Object... fields) {
        // Arguments go in pairs of a view id (Integer) and its text (String). An odd count throws
        // on the missing text.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /** Clicks, then runs what the click posted (Butterknife re-enables clicks in a posted task). */
    private static void click(View view) {
        view.performClick();
        // Runs the tasks the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the latest dialog without waiting, so the dialog must already be showing.
     */
    private static void clickPositive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static Uri photo() throws IOException {
        // A temporary file holding the photo bytes, given as a file Uri.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), PHOTO);
        return Uri.fromFile(photo);
    }

    /** Picks the image at uri from the gallery, through the photo source dialog that the view opens. */
    private static void pickPhoto(Activity activity, View opener, Uri uri) {
        click(opener);
        // Chooses the gallery option in the source dialog, then answers the started picker with
        // the Uri as data.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rl_image_picker_photo));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static IntentForResult openCamera(Activity gallery) {
        click(gallery.findViewById(R.id.fab_add));
        // Chooses the camera option and returns the capture intent so the caller can answer it.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rl_image_picker_camera));
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    /** Answers the camera as the camera app would: it writes the photo where the FileProvider Uri points. */
    private static void takePhoto(Activity gallery, IntentForResult camera) throws IOException {
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Strips the first path segment of the output Uri and resolves the rest under the external
        // files folder. For example, /images/a.jpg becomes a.jpg there.
        Files.write(new File(gallery.getExternalFilesDir(null), output.getPath().replaceFirst("/[^/]+/", "")).toPath(), PHOTO);
        // No result data, since the photo is read from the output location.
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Picks the last vendor in the vendor dialog and returns its id. */
    private static int pickLastVendor(Activity activity) {
        click(activity.findViewById(R.id.ll_vendor));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<Integer> ids = DataManager.getIds(DataManager.PRODUCER);
        // Selects the last index on the assumption that the dialog lists producers in
        // DataManager.getIds order, and returns that last producer's id.
        dialog.setSelectedIndex(ids.size() - 1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return DataManager.getProducer(ids.get(ids.size() - 1)).getProducerId();
    }

    /** Answers the category picker the screen starts, as the categories screen would, and returns the id. */
    private static int pickCategory(Activity activity) {
        click(activity.findViewById(R.id.ll_category));
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Mode 1 is the single-category pick, unlike mode 0 used by the list filter.
        assertEquals(1, picker.intent.getIntExtra("extra-mode", -1));
        List<Integer> ids = DataManager.getIds(DataManager.CATEGORY);
        int id = ids.get(ids.size() - 1);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra-category-id", id));
        return id;
    }

    private List<JsonObject> images(int productId) {
        // The image records on the server that belong to the product.
        return store.server.all("product-images").stream().filter(i -> i.get("product_id").getAsInt() == productId).toList();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string while the view does not exist, so waits can poll before edit
        // mode inflates its fields.
        return view == null ? "" : view.getText().toString();
    }

    private static JsonObject translation(JsonObject product) {
        // The product's translation for the app's current language.
        return product.getAsJsonObject("translations").getAsJsonObject(App.getLang());
    }

    private static String name(JsonObject product) {
        return translation(product).get("name").getAsString();
    }

    private static int id(JsonObject product) {
        return product.get("product_id").getAsInt();
    }

    private static boolean truthy(JsonElement e) {
        // Flags may come back as "1" or "true"; any other string, such as "0", counts as false.
        return e.getAsString().equals("1") || e.getAsString().equals("true");
    }

    private byte[] http(String method, String path) throws IOException {
        // Sends the request to the rule's server address with the app's saved access token, and
        // returns the response body. HttpURLConnection throws IOException from getInputStream when
        // the answer is an error status.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + store.address() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + Prefs.getString(Pref.USER_ACCESS_TOKEN, ""));
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
