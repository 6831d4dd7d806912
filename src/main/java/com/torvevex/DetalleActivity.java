/*
 * Looks up the article whose id came in the launching intent by scanning MainActivity's shared
 * list. For the match it sets the title, loads the image through GlideApp with full disk caching,
 * and opens the item's descripcion string as a URL in the WebView.
 */
package com.torvevex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows the article whose id MainActivity hands on as KEY_ITEM_ID: its image, title and page.
 */
public class DetalleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle);

        // The value is 0 when the extra is missing; then no item matches unless one has id 0, and
        // the views keep their layout contents.
        long id = getIntent().getLongExtra("KEY_ITEM_ID", 0);

        for (SimpleItem item : MainActivity.getData()) {
            if (item.getId() == id) {
                TextView txtvTitulo = findViewById(R.id.txtv_titulo);
                txtvTitulo.setText(item.getTitulo());

                ImageView imgvFoto = findViewById(R.id.imgv_foto);
                GlideApp.with(this)
                        .load(item.getUrlImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgvFoto);

                WebView wvDescripcion = findViewById(R.id.wv_descripcion);
                wvDescripcion.loadUrl(item.getDescripcion());
            }
        }
    }
}
