package colorpicker;

/**
 * Told the colour a LineColorPicker tap selects.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
