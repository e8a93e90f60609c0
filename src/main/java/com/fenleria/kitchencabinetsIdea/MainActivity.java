/*
 * Start screen with two buttons that both open the photo grid, one for every picture and one for
 * favorites only; the choice travels through the static isFavorite flag, not through the intent.
 */
package com.fenleria.kitchencabinetsIdea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {
    /**
     * PhotoGridActivity reads this on each onResume, so it must be set before the grid starts or
     * resumes.
     */
    public static boolean isFavorite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(false);
            }
        });
        findViewById(R.id.btnFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(true);
            }
        });
    }

    private void openGallery(boolean favorite) {
        isFavorite = favorite;
        startActivity(new Intent(this, PhotoGridActivity.class));
    }
}
