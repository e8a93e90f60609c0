/*
 * Shows the pictures in a grid and opens PhotoActivity at the tapped cell's position. The list is
 * rebuilt on every resume: all four drawables, or, when MainActivity.isFavorite is set, only those
 * whose index is stored in the favorites table, in the cursor's row order. A new adapter is set
 * each time, so favorites changed on the photo screen show up on return.
 */
package com.fenleria.kitchencabinetsIdea;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class PhotoGridActivity extends Activity {
    GridView gridView;
    ArrayList<Integer> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoGridActivity.this, PhotoActivity.class);
                // In favorites mode this is the position within the filtered list, not the
                // drawable's index in the full list.
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full list is built first because stored favorites are indexes into it; for example a
        // stored 3 picks kitchen_4.
        images = fillImage();
        if (MainActivity.isFavorite) {
            ArrayList<Integer> favorites = new ArrayList<>();
            Cursor cursor = new SketchDatabase(this).getAllFavourites();
            // getAllFavourites has already moved to the first row, so the loop reads before
            // advancing; an empty table leaves the cursor after the last row, and the grid shows
            // nothing.
            while (!cursor.isAfterLast()) {
                favorites.add(images.get(cursor.getInt(cursor.getColumnIndex("sketch_position"))));
                cursor.moveToNext();
            }
            cursor.close();
            images = favorites;
        }
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so every property is set again for the new position.
                ImageView imageView = convertView == null ? new ImageView(PhotoGridActivity.this) : (ImageView) convertView;
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(images.get(position));
                return imageView;
            }
        });
    }

    public ArrayList<Integer> fillImage() {
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.kitchen_1);
        images.add(R.drawable.kitchen_2);
        images.add(R.drawable.kitchen_3);
        images.add(R.drawable.kitchen_4);
        return images;
    }
}
