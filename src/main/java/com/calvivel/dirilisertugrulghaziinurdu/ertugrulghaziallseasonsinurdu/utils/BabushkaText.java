/*
 * Builds styled text in two steps: Piece.Builder collects a string with a color, a relative size
 * and a style (black, 1x and normal unless set), and the view keeps the pieces in a list until
 * display turns them into one spannable string. Pieces added after display show only when display
 * is called again.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A TextView whose text is built from pieces, each with its own color, relative size and style.
 * Pieces are collected with addPiece and shown together by display.
 */
public class BabushkaText extends TextView {

    /**
     * Nothing here removes from this list, so each display call shows every piece added since the
     * view was created.
     */
    private ArrayList<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    /**
     * Sets the text to all pieces added so far, in order.
     */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // Start and end bracket just this piece's text, so one piece's spans don't spread to
            // the next; for example, pieces "Ep " and "12" get the ranges 0-3 and 3-5.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // EXCLUSIVE_EXCLUSIVE keeps a span from growing to cover text inserted at its edges.
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // setText replaces whatever text the view had.
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;
        private final float textSizeRelative;
        private final int style;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            textSizeRelative = builder.textSizeRelative;
            style = builder.style;
        }

        public static class Builder {
            private final String text;
            private int textColor = Color.BLACK;
            private float textSizeRelative = 1f;
            private int style = Typeface.NORMAL;

            /**
             * The text is required and fixed; the other fields may be set in any order before
             * build.
             */
            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder textSizeRelative(float textSizeRelative) {
                this.textSizeRelative = textSizeRelative;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
