package com.oblera.shared.events.util;

import com.oblera.shared.events.log.SPTLog;

public class Preconditions {
    /**
     * Utility function to make null precondition checks more smooth and log if getting
     * called with a null value.
     *
     * @param fieldValue Value of the field to check, any type.
     * @param tag Tag used when logging.
     * @param message Message logged when the field is null.
     * @param theLog The log to be used to report that field is null.
     * @return true if fieldValue is null and theLog is set. Else otherwise. (This is what we wanna
     *  check, but be careful with double negatives!
     */
    public static boolean isNull(
            Object fieldValue, String tag, String message, SPTLog theLog) {
        // Returns false for a null value when theLog is null, so a caller cannot tell that case
        // from a non-null value.
        if (fieldValue == null && theLog != null) {
            theLog.d(tag, message);
            return true; // Value IS null.
        }
        return false;
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference an object reference
     * @return the non-null reference
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Throws with no message; use the two-argument form for a message.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessage the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // The message is only turned into a String when the check fails.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments
     *     are converted to strings using {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            Object... errorMessageArgs) {
        // The message is formatted only on failure, so a passing check does no string work.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments
     *     are converted to strings using {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            Object errorMessageArgs) {
        // A single Object overload, so a lone argument is not wrapped in a varargs array.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments
     *     are converted to strings using {@link String#valueOf(char)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            char errorMessageArgs) {
        // Primitive overloads like this one avoid boxing unless the check fails.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments
     *     are converted to strings using {@link String#valueOf(int)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            int errorMessageArgs) {
        // The int is boxed only when the check fails.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param errorMessageArgs the arguments to be substituted into the message template. Arguments
     *     are converted to strings using {@link String#valueOf(long)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            long errorMessageArgs) {
        // The long is boxed only when the check fails.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate, Object p1, Object p2) {
        // Fixed-arity overloads avoid allocating a varargs array on the passing path.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p3 the third argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate,
            Object p1, Object p2, Object p3) {
        // Three arguments fill up to three "%s" placeholders, in order.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2, p3));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p3 the third argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p4 the fourth argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate,
            Object p1, Object p2, Object p3, Object p4) {
        // Extra arguments with no placeholder are appended in brackets by format.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2, p3, p4));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            Object p1,
            char p2) {
        // The char is boxed to Character only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            Object p1,
            int p2) {
        // The int is boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            Object p1,
            long p2) {
        // The long is boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            char p1,
            Object p2) {
        // The char is boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            int p1,
            Object p2) {
        // The int is boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            long p1,
            Object p2) {
        // The long is boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            char p1,
            char p2) {
        // Both chars are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            char p1,
            int p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            char p1,
            long p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            int p1,
            char p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            int p1,
            long p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            int p1,
            int p2) {
        // Both ints are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link Character#toString(char)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            long p1,
            char p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(int)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            long p1,
            int p2) {
        // Both primitives are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing the {@code %s} placeholders in the template with
     *     {@code errorMessageArgs}.
     * @param p1 the first argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @param p2 the second argument to be substituted into the message template. Converted to a
     *     string as by {@link String#valueOf(long)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
            String errorMessageTemplate,
            long p1,
            long p2) {
        // Both longs are boxed only on failure.
        if (!expression) {
            throw new IllegalArgumentException(
                    format(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Simple version of String.format() that only supports %s arguments.
     *
     * <p>Note that this does not support {@code \%}-escaping, nor does it check for
     * {@link NullPointerException} itself.
     *
     */
    static String format(String template, Object... args) {
        // A null template becomes "null", so formatting never throws for it. A null args array
        // would still throw.
        template = String.valueOf(template); // null -> "null"

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Placeholders are matched left to right. Each one consumes the next argument.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                // With fewer placeholders than arguments, the rest of the template is copied and
                // the leftover arguments go in brackets.
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of "%s".
            templateStart = placeholderStart + 2;
        }
        // Unused placeholders stay literal. For example, ("a=%s b=%s", 1) gives "a=1 b=%s".
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Example: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

}
