// Stands in for Iconics' Typeicons typeface (com.mikepenz:typeicons-typeface, not served): its icon the code uses, as a plain character of the system font.
package com.mikepenz.iconics.typeface.library.typeicons;

import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.GenericFont;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public final class Typeicons extends GenericFont {
    public static final Typeicons INSTANCE = new Typeicons();

    private Typeicons() {
        super("Typeicons", "", "typ", "");
    }

    @Override
    public Typeface getRawTypeface() {
        // The system font, not the Typeicons icon font the library loads from its assets.
        return Typeface.DEFAULT;
    }

    public enum Icon implements IIcon {
        typ_gift('\u2605');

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
