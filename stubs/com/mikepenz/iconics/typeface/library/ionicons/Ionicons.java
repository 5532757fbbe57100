// Stands in for Iconics' Ionicons typeface (com.mikepenz:ionicons-typeface, not served): its icons the code uses, as plain characters of the system font.
package com.mikepenz.iconics.typeface.library.ionicons;

import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.GenericFont;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public final class Ionicons extends GenericFont {
    public static final Ionicons INSTANCE = new Ionicons();

    private Ionicons() {
        super("Ionicons", "", "ion", "");
    }

    @Override
    public Typeface getRawTypeface() {
        // The system font, not the Ionicons icon font that the library loads from its assets.
        return Typeface.DEFAULT;
    }

    public enum Icon implements IIcon {
        ion_android_close('\u00d7'),
        ion_ios_arrow_back('\u2039');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public ITypeface getTypeface() {
            return INSTANCE;
        }
    }
}
