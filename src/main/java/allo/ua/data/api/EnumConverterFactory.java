package allo.ua.data.api;

import com.google.gson.annotations.SerializedName;

import allo.ua.utils.LogUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** String converter factory that turns enum values into the value of their field annotation. */

public class EnumConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {

        // Only enum types get this converter. Returning null lets Retrofit fall back to later
        // factories or toString().
        if (type instanceof Class && ((Class) type).isEnum()) {
            return this::convertEnumValue;
        }
        return null;
    }

    /**
     * Looks up the constant's public field and reads its SerializedName annotation value. A missing field is
     * logged and yields null.
     */
    private <E extends Enum<E>> String enumToName(E constant) {
        String name;
        try {
            name = constant.getClass()
                    .getField(constant.name())
                    .getAnnotation(SerializedName.class)
                    .value();
        } catch (NoSuchFieldException e) {
            LogUtil.logMessage(e.getMessage());
            name = null;
        }
        return name;
    }

    private String convertEnumValue(Object value) throws IOException {
        return enumToName((Enum) value);
    }
}
