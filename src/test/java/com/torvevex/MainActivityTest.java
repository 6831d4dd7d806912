/*
 * Robolectric tests that start MainActivity from the package's launch intent and drive its list,
 * search box and overflow menu. Each test gets a fresh activity from the field initializers, which
 * set it up before the ListView and toolbar menu are read from it. Robolectric only records the
 * activities that are started, so tests take the intent from
 * shadowOf(activity).getNextStartedActivity and build the target activity from it by hand.
 */
package com.torvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starting through the launch intent also proves the manifest marks MainActivity as the
     * launcher, which the first test asserts.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torvevex"))
            .setup().get();
    private final ListView lvListado = activity.findViewById(R.id.lv_listado);
    private final Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

    /**
     * Builds the row straight from the adapter with no recycled view, so it works whatever rows
     * the ListView has laid out.
     */
    private View row(int position) {
        return lvListado.getAdapter().getView(position, null, lvListado);
    }

    @Test
    public void startShowsTheEightArticles() {
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals("Adiós Papada", activity.getSupportActionBar().getTitle());
        assertEquals(8, lvListado.getAdapter().getCount());
        View row = row(7);
        assertEquals("Causas De La Papada", ((TextView) row.findViewById(R.id.txtv_titulo)).getText().toString());
        assertEquals("La causa principal de este depósito de grasa adicional es la obesidad.",
                ((TextView) row.findViewById(R.id.txtv_subtitulo)).getText().toString());
        // Glide keeps its pending request as the ImageView tag, so a Request there proves the row
        // started loading its picture.
        assertTrue(row.findViewById(R.id.imgv_foto).getTag() instanceof Request);
    }

    @Test
    public void searchFiltersByTitleOnSubmitAndCollapseRestores() {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView searchView = (SearchView) searchItem.getActionView();
        View rlEmptyFilter = activity.findViewById(R.id.rl_empty_filter);

        // Submitting with true runs the filter; "PAPADA" matches 5 of the 8 titles, so the match
        // ignores case.
        searchView.setQuery("PAPADA", true);
        assertEquals(5, lvListado.getAdapter().getCount());

        // A query with no match hides the list and shows the empty panel with the query quoted.
        searchView.setQuery("xyz", true);
        assertEquals(View.GONE, lvListado.getVisibility());
        assertEquals(View.VISIBLE, rlEmptyFilter.getVisibility());
        assertEquals("No se encontró \"xyz\".",
                ((TextView) activity.findViewById(R.id.txtv_empty)).getText().toString());

        // Collapsing the search view must bring back all 8 rows and the list itself.
        searchItem.collapseActionView();
        assertEquals(8, lvListado.getAdapter().getCount());
        assertEquals(View.VISIBLE, lvListado.getVisibility());
        assertEquals(View.GONE, rlEmptyFilter.getVisibility());
    }

    @Test
    public void tappingARowOpensItsArticle() {
        // Position 2 is the third row and carries id 3, the extra that DetalleActivity reads.
        lvListado.performItemClick(row(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(3L, intent.getLongExtra("KEY_ITEM_ID", 0));

        DetalleActivity detalle = Robolectric.buildActivity(DetalleActivity.class, intent).setup().get();
        assertEquals("Remedios Caseros Para La Papada",
                ((TextView) detalle.findViewById(R.id.txtv_titulo)).getText().toString());
        // For id 3 the WebView receives the item's descripcion, an asset page address.
        assertEquals("file:///android_asset/index3.html",
                shadowOf((WebView) detalle.findViewById(R.id.wv_descripcion)).getLastLoadedUrl());
    }

    @Test
    public void menuOpensCreditsAndPrivacy() {
        // Each menu action starts its activity; the test rebuilds that activity from the recorded
        // intent to read its content.
        menu.performIdentifierAction(R.id.action_creditos_loli, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        creditos_activity creditos = Robolectric.buildActivity(creditos_activity.class, intent).setup().get();
        String creditosText = ((TextView) creditos.findViewById(R.id.txtv_creditos)).getText().toString();
        assertTrue(creditosText.contains("Adiós Papada") && creditosText.contains("Pixabay"));

        menu.performIdentifierAction(R.id.action_privacidad, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        PoliticasPrivacidadActivity politicas =
                Robolectric.buildActivity(PoliticasPrivacidadActivity.class, intent).setup().get();
        assertEquals("https://privacy-policy.example/privacy-policy-gdpr.html",
                shadowOf((WebView) politicas.findViewById(R.id.wv_politicas)).getLastLoadedUrl());
    }
}
