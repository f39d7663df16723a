package app.ui.animation;

import android.view.animation.Interpolator;

abstract class LookupInterpolator
        implements Interpolator {

    private final float step;
    private final float[] values;

    /**
     * Construction of abstract class should happen only from child class.
     *
     * @param values list of float values.
     */

    protected LookupInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values: one value gives 1f / 0, which is Infinity. Five values give
        // step 0.25.
        this.step = 1f / (values.length - 1);
    }

    /**
     * Each value contained into the array representing an interval of time for the duration of the animation.
     *
     * @param delta float value comprised between [0.f;1.f].
     * @return interpolated value.
     */
    @Override
    public float getInterpolation(float delta) {
        if (delta >= 1) {
            return 1;
        }
        if (delta <= 0) {
            return 0;
        }
        // Clamped to length - 2 so position + 1 stays in bounds; five values and delta 0.6 give
        // position 2, quantity 0.1, fraction 0.4.
        int position = Math.min((int) (delta * (values.length - 1)), values.length - 2);
        float quantity = delta - position * step;

        float previousValue = values[position];
        float nextValue = values[position + 1];
        // simple linear interpolation between the two points
        return previousValue + quantity / step * (nextValue - previousValue);
    }
}
