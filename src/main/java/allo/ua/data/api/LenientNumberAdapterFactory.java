/*
 * Gson factory that returns a new LenientNumberAdapter for int, long, double and float fields,
 * boxed or primitive, and null for every other type so Gson moves on to its next factory. The
 * adapter's NumberType picks both the parse path and the zero default. That default replaces JSON
 * null, blank or "null" strings, unparsable text and non-scalar tokens, so these fields never
 * deserialize to null. Writing emits the number unchanged.
 */
package allo.ua.data.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * TypeAdapterFactory that reads numeric values leniently.
 *
 * This adapter handles these cases by:
 * - Parsing string values to numbers when possible
 * - Returning defaults (0, 0L, 0.0, 0f) when parsing fails or value is null
 * - Supporting Integer, Long, Double, and Float types
 */
public final class LenientNumberAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == Integer.class || rawType == int.class) {
            return (TypeAdapter<T>) new LenientNumberAdapter<Integer>(NumberType.INTEGER);
        }
        if (rawType == Long.class || rawType == long.class) {
            return (TypeAdapter<T>) new LenientNumberAdapter<Long>(NumberType.LONG);
        }
        if (rawType == Double.class || rawType == double.class) {
            return (TypeAdapter<T>) new LenientNumberAdapter<Double>(NumberType.DOUBLE);
        }
        if (rawType == Float.class || rawType == float.class) {
            return (TypeAdapter<T>) new LenientNumberAdapter<Float>(NumberType.FLOAT);
        }

        return null; // Let Gson handle other types
    }

    /**
     * Chosen in create and fixed per adapter; it drives both the parse switches in read and
     * defaultValue.
     */
    private enum NumberType {
        INTEGER, LONG, DOUBLE, FLOAT
    }

    private static final class LenientNumberAdapter<T extends Number> extends TypeAdapter<T> {

        private final NumberType numberType;

        LenientNumberAdapter(NumberType numberType) {
            this.numberType = numberType;
        }

        /**
         * Boxed zero of the adapter's own type, for example 0L for LONG; read returns it on every
         * fallback path.
         */
        @SuppressWarnings("unchecked")
        private T defaultValue() {
            switch (numberType) {
                case INTEGER:
                    return (T) Integer.valueOf(0);
                case LONG:
                    return (T) Long.valueOf(0L);
                case DOUBLE:
                    return (T) Double.valueOf(0.0);
                case FLOAT:
                    return (T) Float.valueOf(0f);
                default:
                    return (T) Integer.valueOf(0);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T read(JsonReader reader) throws IOException {
            // Peek does not consume the value, so each branch below consumes it itself with
            // nextNull, a typed next call, nextString or skipValue.
            JsonToken token = reader.peek();

            // Handle JSON null
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return defaultValue();
            }

            try {
                // Handle numeric values
                if (token == JsonToken.NUMBER) {
                    // Numeric tokens use the reader's typed accessors: nextInt throws
                    // NumberFormatException for 1.5 or for values outside int range, and the catch
                    // turns that into 0. FLOAT reads a double and narrows it, so 0.1 becomes 0.1f.
                    switch (numberType) {
                        case INTEGER:
                            return (T) Integer.valueOf(reader.nextInt());
                        case LONG:
                            return (T) Long.valueOf(reader.nextLong());
                        case DOUBLE:
                            return (T) Double.valueOf(reader.nextDouble());
                        case FLOAT:
                            return (T) Float.valueOf((float) reader.nextDouble());
                    }
                }
                // Handle string values
                else if (token == JsonToken.STRING) {
                    String value = reader.nextString();
                    if (value == null) {
                        return defaultValue();
                    }

                    // Trimming first means " 42 " parses to 42 and a string of spaces counts as
                    // empty.
                    value = value.trim();
                    // Handle empty strings and "null" string
                    if (value.isEmpty() || "null".equalsIgnoreCase(value)) {
                        return defaultValue();
                    }

                    // Parsing is strict per type: "3.5" for INTEGER or LONG throws and yields 0,
                    // while DOUBLE and FLOAT accept "1e3" as 1000.
                    switch (numberType) {
                        case INTEGER:
                            return (T) Integer.valueOf(Integer.parseInt(value));
                        case LONG:
                            return (T) Long.valueOf(Long.parseLong(value));
                        case DOUBLE:
                            return (T) Double.valueOf(Double.parseDouble(value));
                        case FLOAT:
                            return (T) Float.valueOf(Float.parseFloat(value));
                    }
                }
                // Skip other token types
                else {
                    // Booleans, arrays and objects are skipped whole, so the reader is left on the
                    // next value.
                    reader.skipValue();
                    return defaultValue();
                }
            } catch (NumberFormatException | IllegalStateException e) {
                // If parsing fails, return default value
                return defaultValue();
            }

            // Reached only when a switch matches no case; Java needs this return because it cannot
            // prove the switches exhaustive.
            return defaultValue();
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // The number is written as it is, so a field that read a JSON null as 0 is written
                // back as 0, not null.
                out.value(value);
            }
        }
    }
}
