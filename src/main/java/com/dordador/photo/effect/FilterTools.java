/*
 * createFilter turns a button code into a new Effect subclass. Each subclass supplies a 4x5
 * colour-matrix target and whether a seek bar may tune it. Effect.setStrength blends each of the
 * 20 entries linearly between the identity matrix and the target, then writes the result into the
 * filter's matrix. FilterAdjuster exposes an Effect only when it is adjustable, and seek bar
 * progress then reaches setStrength through apply.
 */
package com.dordador.photo.effect;

import android.content.Context;
import android.graphics.ColorMatrix;

import filter.EffectFilter;

/**
 * The effects of the effect screen: each button's code gives a colour effect of its own class. An
 * adjustable effect blends from the original (strength 0) to its full look (strength 1).
 */
public class FilterTools {

    /**
     * Each listed code builds a fresh instance; any other code throws IllegalArgumentException.
     */
    public static EffectFilter createFilter(Context context, int code) {
        switch (code) {
            case 4: return new Grayscale();
            case 13: return new Sepia();
            case 14: return new Invert();
            case 2: return new Contrast();
            case 10: return new Brightness();
            case 9: return new Saturation();
            case 8: return new Hue();
            case 17: return new Warm();
            case 20: return new Cool();
            case 18: return new Exposure();
            case 21: return new Fade();
            case 22: return new RedTint();
            case 23: return new GreenTint();
            case 48: return new BlueTint();
            case 49: return new ChannelSwap();
            case 53: return new Vintage();
            case 54: return new Polaroid();
            case 55: return new Golden();
            case 57: return new Night();
            case 59: return new Noir();
            case 16: return new Darken();
            case 65: return new Duotone();
            case 67: return new Lomo();
            case 68: return new Pastel();
            case 69: return new Emerald();
            default: throw new IllegalArgumentException("No effect for code " + code);
        }
    }

    /** Holds the effect the seek bar tunes, or null when the effect has nothing to tune. */
    public static class FilterAdjuster {
        public final Effect adjuster;

        public FilterAdjuster(EffectFilter filter) {
            // Null both for filters that are not an Effect and for fixed effects such as Grayscale
            // or Invert.
            adjuster = filter instanceof Effect && ((Effect) filter).adjustable ? (Effect) filter : null;
        }
    }

    public abstract static class Effect extends EffectFilter {
        public final boolean adjustable;
        public final float[] target;

        public Effect(boolean adjustable, float[] target) {
            this.adjustable = adjustable;
            this.target = target;
            // Adjustable effects open at half strength, midway between original and full look;
            // fixed ones open at their full target.
            setStrength(adjustable ? 0.5f : 1f);
        }

        /** Seek bar progress 0..100 as the strength. */
        public void apply(int progress) {
            // Progress 0 gives the identity, 50 gives 0.5, 100 gives the target; values past 100
            // push beyond the target.
            setStrength(progress / 100f);
        }

        public void setStrength(float strength) {
            // The identity has 1 at indices 0, 6, 12 and 18 and 0 elsewhere. For example,
            // Brightness at strength 0.5 gets offset 0 + (90 - 0) * 0.5 = 45 on each colour row,
            // while its diagonal stays 1.
            float[] identity = new ColorMatrix().getArray();
            float[] values = new float[20];
            for (int i = 0; i < 20; i++) {
                values[i] = identity[i] + (target[i] - identity[i]) * strength;
            }
            matrix.set(values);
        }
    }

    /** Scales red, green and blue and adds offset to each. */
    public static float[] scale(float r, float g, float b, float offset) {
        // Rows are R, G, B, A outputs, each with five columns: the red, green, blue and alpha
        // weights, then an added offset. So R' = r*R + offset, and alpha passes through unchanged.
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }

    /**
     * setSaturation(0) gives grey, 1 gives the identity, and above 1 strengthens colour.
     */
    public static float[] saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m.getArray();
    }

    /** first, then second. */
    public static float[] then(float[] first, float[] second) {
        // postConcat applies second after first, so Vintage is sepia first and its warm scale
        // second.
        ColorMatrix m = new ColorMatrix(first);
        m.postConcat(new ColorMatrix(second));
        return m.getArray();
    }

    /**
     * Each colour output is a weighted mix of the input red, green and blue; alpha passes through.
     */
    public static final float[] SEPIA = {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0};

    public static final class Grayscale extends Effect { public Grayscale() { super(false, saturation(0)); } }
    public static final class Sepia extends Effect { public Sepia() { super(true, SEPIA); } }
    /**
     * Each channel becomes 255 minus itself, for example 55 becomes 200.
     */
    public static final class Invert extends Effect { public Invert() { super(false, scale(-1, -1, -1, 255)); } }
    /**
     * The curve 2c - 128 keeps 128 at 128 and pushes values away from it, for example 160 becomes
     * 192. Results outside 0..255 are clamped by the colour matrix.
     */
    public static final class Contrast extends Effect { public Contrast() { super(true, scale(2, 2, 2, -128)); } }
    public static final class Brightness extends Effect { public Brightness() { super(true, scale(1, 1, 1, 90)); } }
    public static final class Saturation extends Effect { public Saturation() { super(true, saturation(2.5f)); } }
    public static final class Hue extends Effect {
        /**
         * Row 0 takes blue, row 1 red and row 2 green, so R' = B, G' = R and B' = G at full
         * strength; lower strengths mix this with the original.
         */
        public Hue() { super(true, new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}); }
    }
    public static final class Warm extends Effect { public Warm() { super(true, scale(1.25f, 1.05f, 0.75f, 10)); } }
    public static final class Cool extends Effect { public Cool() { super(true, scale(0.8f, 1.0f, 1.3f, 0)); } }
    public static final class Exposure extends Effect { public Exposure() { super(true, scale(1.7f, 1.7f, 1.7f, 0)); } }
    public static final class Fade extends Effect { public Fade() { super(true, scale(0.6f, 0.6f, 0.6f, 70)); } }
    public static final class RedTint extends Effect { public RedTint() { super(true, scale(1.5f, 0.8f, 0.8f, 0)); } }
    public static final class GreenTint extends Effect { public GreenTint() { super(true, scale(0.8f, 1.5f, 0.8f, 0)); } }
    public static final class BlueTint extends Effect { public BlueTint() { super(true, scale(0.8f, 0.8f, 1.5f, 0)); } }
    public static final class ChannelSwap extends Effect {
        /**
         * Row 0 takes green, row 1 blue and row 2 red, so R' = G, G' = B and B' = R; fixed at full
         * strength.
         */
        public ChannelSwap() { super(false, new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); }
    }
    public static final class Vintage extends Effect { public Vintage() { super(true, then(SEPIA, scale(0.9f, 0.85f, 0.7f, 30))); } }
    public static final class Polaroid extends Effect { public Polaroid() { super(true, then(saturation(0.7f), scale(1.1f, 1.05f, 0.95f, 20))); } }
    public static final class Golden extends Effect { public Golden() { super(true, then(SEPIA, scale(1.3f, 1.1f, 0.6f, 0))); } }
    public static final class Night extends Effect { public Night() { super(true, then(saturation(0.3f), scale(0.5f, 0.6f, 1.1f, 0))); } }
    /**
     * Greys first, then 1.8g - 100, for example grey 100 becomes 80 and grey 200 becomes 260,
     * which is clamped to 255.
     */
    public static final class Noir extends Effect { public Noir() { super(true, then(saturation(0), scale(1.8f, 1.8f, 1.8f, -100))); } }
    public static final class Darken extends Effect { public Darken() { super(true, scale(0.5f, 0.5f, 0.5f, 0)); } }
    public static final class Duotone extends Effect { public Duotone() { super(false, then(saturation(0), scale(1.0f, 0.45f, 0.9f, 20))); } }
    public static final class Lomo extends Effect { public Lomo() { super(true, then(saturation(1.6f), scale(1.4f, 1.4f, 1.4f, -60))); } }
    public static final class Pastel extends Effect { public Pastel() { super(true, then(saturation(0.5f), scale(0.8f, 0.8f, 0.8f, 60))); } }
    public static final class Emerald extends Effect { public Emerald() { super(true, then(saturation(0.6f), scale(0.7f, 1.3f, 1.0f, 0))); } }
}
