/*
 * Null-safe value chaining: Opt holds a possibly null value, then pairs it with a function in a
 * Then, and or/orNull apply the function only when the value is non-null, falling back to the
 * default when either the value or the function's result is null. For example Opt.of("abc",
 * String::length, 0) gives 3 and Opt.of(null, String::length, 0) gives 0.
 */
package com.calvofen.sdk.utils;

public class Opt<TYPE_PARAMETER> {
    /**
     * True only when no argument is null; an empty argument list gives true.
     */
    public static boolean isNonNull(Object... args) {
        for (Object arg : args) if (null == arg) return false;

        return true;
    }

    public static <TYPE_PARAMETER> Opt<TYPE_PARAMETER> of(TYPE_PARAMETER parameter) {
        return new Opt<>(parameter);
    }

    private final TYPE_PARAMETER ptr;

    private Opt(TYPE_PARAMETER value) {
        ptr = value;
    }

    public TYPE_PARAMETER or(TYPE_PARAMETER other) {
        return null ==ptr ? other : ptr;
    }

    public TYPE_PARAMETER orNull() {
        return  ptr;
    }

    public <TYPE_RETURN> Then<TYPE_PARAMETER, TYPE_RETURN> then(Call<TYPE_PARAMETER, TYPE_RETURN> second) {
        return new Then<>(ptr, second);
    }

    public static <P, R> R of(P param, Call<P, R> call, R defaultValue) {
        return new Opt<>(param).then(call).or(defaultValue);
    }

    public static <P, R> Then<P, R> of(P param, Call<P, R> call) {
        return new Opt<>(param).then(call);
    }

    public static class Then<TYPE_PARAMETER, TYPE_RETURN> {
        public final TYPE_PARAMETER ptr;
        public final Call<TYPE_PARAMETER, TYPE_RETURN> call;

        public Then(TYPE_PARAMETER parameter, Call<TYPE_PARAMETER, TYPE_RETURN> call) {
            ptr = parameter;
            this.call = call;
        }

        /**
         * The function runs again on every call to or or orNull; its result is not cached.
         */
        public TYPE_RETURN or(TYPE_RETURN _default) {
            if (null == ptr) return _default;

            TYPE_RETURN result = call.apply(ptr);
            return null == result ? _default : result;
        }

        public TYPE_RETURN orNull() {
            if (null == ptr) return null;

            TYPE_RETURN result = call.apply(ptr);
            return null == result ? null : result;
        }

        public <TYPE_RETURN_FOLLOWING> Then<TYPE_RETURN, TYPE_RETURN_FOLLOWING> then(Call<TYPE_RETURN, TYPE_RETURN_FOLLOWING> call) {
            // Evaluates this step now through orNull, so this step's function runs when the chain
            // is built, and the next step receives its result or null.
            return new Then<TYPE_RETURN, TYPE_RETURN_FOLLOWING>(orNull(), call);
        }
    }

    public interface Call<TYPE_PARAMETER, TYPE_RETURN> {
        TYPE_RETURN apply(TYPE_PARAMETER param);
    }
}
