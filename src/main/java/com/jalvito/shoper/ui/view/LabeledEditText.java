package com.jalvito.shoper.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Number input whose text ends with a label such as a currency or a unit, e.g. "12.50 PLN".
 */
public class LabeledEditText extends AppCompatEditText {

    public enum Type {
        /**
         * Whole numbers.
         */
        DECIMAL,
        /**
         * Numbers with a fraction.
         */
        FLOAT
    }

    private String suffix = "";
    private String formatter;
    private Type type;

    public LabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(Type.FLOAT);
    }

    public void setSuffix(String suffix) {
        String value = getClearValue();
        this.suffix = suffix == null ? "" : suffix;
        setText(value);
    }

    public void setType(Type type) {
        this.type = type;
        setInputType(type == Type.FLOAT
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * @param formatter format of the value: "%.2f" for {@link Type#FLOAT}, "%d" for {@link Type#DECIMAL}
     */
    public void setFormatter(String formatter) {
        this.formatter = formatter;
    }

    public void setText(String value) {
        String text = value == null ? "" : value.trim();
        if (formatter != null && !text.isEmpty()) {
            try {
                float number = Float.parseFloat(text.replace(",", "."));
                text = type == Type.FLOAT
                        ? String.format(Locale.US, formatter, number)
                        : String.format(Locale.US, formatter, Math.round(number));
            } catch (NumberFormatException e) {
                // keep the text as given
            }
        }
        super.setText(suffix.isEmpty() || text.isEmpty() ? text : text + " " + suffix);
    }

    /**
     * @return the text without the label
     */
    public String getClearValue() {
        String text = getText() == null ? "" : getText().toString().trim();
        if (!suffix.isEmpty() && text.endsWith(suffix)) {
            text = text.substring(0, text.length() - suffix.length()).trim();
        }
        return text;
    }
}
