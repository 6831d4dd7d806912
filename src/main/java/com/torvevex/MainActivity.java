/*
 * Shows a fixed list of eight articles, lets the user filter it by title, and opens a detail
 * screen for the tapped entry. On start it asks the consent SDK for the user's ad-consent status,
 * sets up a rate-this-app prompt, builds the toolbar and list, and then initializes mobile ads.
 * The list is always rebuilt from getData: a submitted query clears the adapter and re-adds the
 * matching items, and collapsing the search restores all of them. SimpleAdapter binds each row and
 * stores the item id as the row's tag, which the click listener reads back to tell DetalleActivity
 * which item to show.
 */
package com.torvevex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds this activity; it is used for intents, for the adapter and for Glide loads.
     */
    private Context context;
    private ListView lvListado;
    /**
     * Shown in place of the list when a submitted query matches nothing; txtvEmpty carries the
     * message naming the query.
     */
    private RelativeLayout rlEmptyFilter;
    private TextView txtvEmpty;
    /**
     * Backing adapter whose contents are replaced on each search submit and on each search
     * collapse.
     */
    private ArrayAdapter<SimpleItem> adapter;
    /**
     * Kept as a field so that the form listener, which is built before the form is assigned, can
     * call show() once loading finishes.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;

        lvListado = findViewById(R.id.lv_listado);
        rlEmptyFilter = findViewById(R.id.rl_empty_filter);
        txtvEmpty = findViewById(R.id.txtv_empty);

        // The update request is asynchronous, so the rest of onCreate runs on before the listener
        // below fires.
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherId = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                // Consent is only handled when the request comes from the EEA or the location is
                // unknown. Otherwise nothing here runs.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    // Shows the returned consent status as a brief toast.
                    Toast.makeText(MainActivity.this, consentStatus.toString(), Toast.LENGTH_SHORT).show();
                    if (consentStatus == ConsentStatus.PERSONALIZED) {

                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        // The npa extra set to 1 marks the ad request as non-personalized for the
                        // AdMob adapter.
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");

                        GoogleAds.getInterstitial(getApplicationContext(),
                                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                    } else {
                        // Any other status, such as unknown, builds a consent form offering both
                        // personalized and non-personalized choices.
                        URL privacyUrl = null;
                        try {
                            privacyUrl = new URL("https://privacy-policy.example/privacy-policy-gdpr.html");
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                .withListener(new ConsentFormListener() {
                                    @Override
                                    public void onConsentFormLoaded() {
                                        // Consent form loaded successfully.
                                        form.show();
                                    }

                                    @Override
                                    public void onConsentFormOpened() {
                                    }

                                    @Override
                                    public void onConsentFormClosed(
                                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                        // Only a non-personalized choice triggers a request here,
                                        // using the same npa extra as above.
                                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                            Bundle extras = new Bundle();
                                            extras.putString("npa", "1");

                                            GoogleAds.getInterstitial(getApplicationContext(),
                                                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                                        }
                                    }

                                    @Override
                                    public void onConsentFormError(String errorDescription) {
                                    }
                                })
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build();

                        // load() is asynchronous; the form is shown only from onConsentFormLoaded
                        // once loading completes.
                        form.load();
                    }
                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });

        // The two arguments are the install-day and launch-count criteria, and both must be
        // reached before showRateDialogIfNeeded shows the dialog; RateThisApp.onCreate has to run
        // first so the current launch is counted.
        RateThisApp.init(new RateThisApp.Config(2, 2));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                // Re-initializes with a fresh config that carries the store page URL in place of
                // the earlier 2/2 criteria.
                RateThisApp.Config config = new RateThisApp.Config();
                config.setUrl("https://play.google.com/store/apps/details?id=com.torvevex");
                RateThisApp.init(config);
            }

            @Override
            public void onNoClicked() {
                Toast.makeText(MainActivity.this, "No event", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelClicked() {
                Toast.makeText(MainActivity.this, "Cancel event", Toast.LENGTH_SHORT).show();
            }
        });


        setToolbar();
        setData();

        // Initializes mobile ads with the app id before the unconditional interstitial call below.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");

        GoogleAds.getInterstitial(getApplicationContext());

    }

    /**
     * Installs the layout's toolbar as the action bar; the title call relies on this, since
     * getSupportActionBar returns the bar set just before.
     */
    public void setToolbar(){
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Adiós Papada");
    }

    private void setData(){
        // The adapter wraps a fresh list from getData, and ArrayAdapter's later clear and add
        // calls modify that same list.
        adapter = new SimpleAdapter(context, getData());
        lvListado.setAdapter(adapter);

        lvListado.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's image view is the shared element, and the detail screen must use the
                // same transition name for the animation to pair them.
                View sharedView = view.findViewById(R.id.imgv_foto);
                String transitionName = "transition_image";

                Intent detalleUserIntent = new Intent(context, DetalleActivity.class);
                // The tag is the item id set in SimpleAdapter.getView; the cast needs it to be a
                // Long, so a row must have been bound by that adapter before it is clicked.
                detalleUserIntent.putExtra("KEY_ITEM_ID", ((Long) view.getTag()).longValue());

                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, sharedView, transitionName);

                startActivity(detalleUserIntent, transitionActivityOptions.toBundle());

            }
        });
    }

    /**
     * Builds a new list of the eight fixed items on every call, so callers can clear or filter
     * their copy freely. Item N has id N and its description is the asset page indexN.html; item 6
     * has an empty subtitle.
     */
    public static List<SimpleItem> getData(){
        List<SimpleItem> listado = new ArrayList<>();

        SimpleItem simpleItem1 = new SimpleItem();
        simpleItem1.setId(1);
        simpleItem1.setTitulo("Eliminar La Papada Con Ejercicios ");
        simpleItem1.setDescripcion(Uri.parse("file:///android_asset/index1.html").toString());
        simpleItem1.setSubtitulo("Inclina tu cabeza hacia atrás y mira al techo.");
        simpleItem1.setUrlImage("https://2.bp.blogspot.com/-sKX0P0x5d-4/W8SbrjUX8EI/AAAAAAAAAIs/l5MWNCZQWWA12DAEf302MkkSMEv94DmrQCLcBGAs/s320/fitness-332278_640.jpg");
        listado.add(simpleItem1);

        SimpleItem simpleItem2 = new SimpleItem();
        simpleItem2.setId(2);
        simpleItem2.setTitulo("Alimentos Que Debes Comer Para Eliminar La Papada ");
        simpleItem2.setDescripcion(Uri.parse("file:///android_asset/index2.html").toString());
        simpleItem2.setSubtitulo("Evite los alimentos fritos.");
        simpleItem2.setUrlImage("https://2.bp.blogspot.com/-UeVDhZDTDXk/W8ScCN4V5dI/AAAAAAAAAI0/f5odLlL730s-FBbVK1LS19b9qVkUtD0GwCLcBGAs/s320/vegetables-2338824_640.jpg");
        listado.add(simpleItem2);

        SimpleItem simpleItem3 = new SimpleItem();
        simpleItem3.setId(3);
        simpleItem3.setTitulo("Remedios Caseros Para La Papada");
        simpleItem3.setDescripcion(Uri.parse("file:///android_asset/index3.html").toString());
        simpleItem3.setSubtitulo("Clara de huevo...");
        simpleItem3.setUrlImage("https://3.bp.blogspot.com/-WICrhkfKOyo/W8ScV5PYaSI/AAAAAAAAAI8/Kb3s4XAnAnk-7pa4Xqszedtpx2ynUfKIwCLcBGAs/s320/easter-3123834_640.jpg");
        listado.add(simpleItem3);

        SimpleItem simpleItem4 = new SimpleItem();
        simpleItem4.setId(4);
        simpleItem4.setTitulo("Cómo Perder Peso De Tus Mejillas");
        simpleItem4.setDescripcion(Uri.parse("file:///android_asset/index4.html").toString());
        simpleItem4.setSubtitulo("Ajustar su dieta.");
        simpleItem4.setUrlImage("https://1.bp.blogspot.com/-aN6mVRKyAXA/W8ScpRrSE1I/AAAAAAAAAJE/wU40FkJXcu8SJkpcRK6gZShL1-53n3dqwCLcBGAs/s320/pretty-woman-1509956_640.jpg");
        listado.add(simpleItem4);

        SimpleItem simpleItem5 = new SimpleItem();
        simpleItem5.setId(5);
        simpleItem5.setTitulo("Pierde Tu Barbilla Doble Con Dieta y Ejercicio");
        simpleItem5.setDescripcion(Uri.parse("file:///android_asset/index5.html").toString());
        simpleItem5.setSubtitulo("No evite las grasas, pero asegúrese de que estén saludables.");
        simpleItem5.setUrlImage("https://2.bp.blogspot.com/-cs2uiVWLZKA/W-wvloOLU0I/AAAAAAAAASM/e67QT0dt280uqO3MWNoJa5qanh8ZWroCACLcBGAs/s320/people-2563491_640.jpg");
        listado.add(simpleItem5);

        SimpleItem simpleItem6 = new SimpleItem();
        simpleItem6.setId(6);
        simpleItem6.setTitulo("Perder La Papada A Través De Procedimientos Médicos");
        simpleItem6.setDescripcion(Uri.parse("file:///android_asset/index6.html").toString());
        simpleItem6.setSubtitulo("");
        simpleItem6.setUrlImage("https://2.bp.blogspot.com/-kq9pmuRB4v8/W-wv0caEcdI/AAAAAAAAASQ/HvF8q3nD-3AlU-gyseqHsoLv7XNI8WEsQCLcBGAs/s320/woman-2003647_640.jpg");
        listado.add(simpleItem6);

        SimpleItem simpleItem7 = new SimpleItem();
        simpleItem7.setId(7);
        simpleItem7.setTitulo("Otros Trucos...");
        simpleItem7.setDescripcion(Uri.parse("file:///android_asset/index7.html").toString());
        simpleItem7.setSubtitulo("Mantener un peso saludable ayudará a mantener un doble mentón bajo control..");
        simpleItem7.setUrlImage("https://3.bp.blogspot.com/-wc8MDLngkMM/W-wv_whvZ6I/AAAAAAAAASY/ZXCJ7ZiIog4TyDg4r1Ik-YyGroI44yRswCLcBGAs/s320/beauty-1721060_640.jpg");
        listado.add(simpleItem7);

        SimpleItem simpleItem8 = new SimpleItem();
        simpleItem8.setId(8);
        simpleItem8.setTitulo("Causas De La Papada");
        simpleItem8.setDescripcion(Uri.parse("file:///android_asset/index8.html").toString());
        simpleItem8.setSubtitulo("La causa principal de este depósito de grasa adicional es la obesidad.");
        simpleItem8.setUrlImage("https://1.bp.blogspot.com/-ZiV4I04MjnY/W-wwMSsjRUI/AAAAAAAAASg/DvQxIL8-MH8NH_O9hVh_3AV-puBBTZvQgCLcBGAs/s320/obese-3011213_640.jpg");
        listado.add(simpleItem8);

        return listado;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view is cast to the support SearchView, so the menu must
        // declare that class for this item.
        final SearchView searchView =(SearchView)searchItem.getActionView();
        searchView.setQueryHint("Búsqueda");

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search restores all eight items and hides the empty-result view,
                // undoing any earlier filter.
                adapter.clear();
                List<SimpleItem> items = getData();
                adapter.addAll(items);
                rlEmptyFilter.setVisibility(View.GONE);
                lvListado.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Matches the query as a case-insensitive substring of the title only. For
                // example, "papada" keeps items 1, 2, 3, 6 and 8; an empty query keeps all eight,
                // since every string contains the empty string.
                adapter.clear();
                List<SimpleItem> items = getData();

                for(SimpleItem u : items){
                    if(u.getTitulo().toLowerCase().contains(s.toLowerCase()))
                        adapter.add(u);
                }

                // Clears focus from the search field once the query has been applied.
                searchView.clearFocus();
                // With no matches, the list is swapped for the empty view, whose text quotes the
                // submitted query.
                if(adapter.getCount() == 0){
                    rlEmptyFilter.setVisibility(View.VISIBLE);
                    lvListado.setVisibility(View.GONE);
                    txtvEmpty.setText("No se encontró \"" + s + "\".");
                }
                else{
                    rlEmptyFilter.setVisibility(View.GONE);
                    lvListado.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the SearchView's default handling, so the list
                // changes only on submit.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){
            case R.id.action_creditos_loli: {
                startActivity(new Intent(context, creditos_activity.class));
            } break;

            case R.id.action_privacidad: {
                startActivity(new Intent(context, PoliticasPrivacidadActivity.class));
            } break;

        }


        // Both handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Row adapter that inflates layout_simpleitem itself, so the resource id 0 passed to
     * ArrayAdapter is never used for inflation.
     */
    class SimpleAdapter extends ArrayAdapter<SimpleItem>{

        public SimpleAdapter(@NonNull Context context, List<SimpleItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SimpleItem item = getItem(position);

            // Reuses a recycled row when one is given; otherwise it inflates a new row without
            // attaching it to the list.
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_simpleitem, parent, false);
            }

            ImageView imgvFoto = convertView.findViewById(R.id.imgv_foto);

            TextView txtvTitulo = convertView.findViewById(R.id.txtv_titulo);
            TextView txtvSubtitulo = convertView.findViewById(R.id.txtv_subtitulo);

            txtvTitulo.setText(item.getTitulo());
            txtvSubtitulo.setText(item.getSubtitulo());


            // Loads the remote image cropped to a circle and caches both the source and the
            // transformed data on disk; when a row is reused, the new request into the same
            // ImageView replaces the earlier one.
            GlideApp.with(context)
                    .load(item.getUrlImage())
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgvFoto);

            // Stores the item id for the click listener set in setData.
            convertView.setTag(item.getId());

            return convertView;
        }
    }

}
