package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for Minecraft, a host program the map screen launches (package com.mojang.minecraftpe).
 * The tests and the start install it through Robolectric's package manager as the device would,
 * with this activity as its launcher; it only shows its name.
 */
public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Minecraft");
        setContentView(text);
    }
}
