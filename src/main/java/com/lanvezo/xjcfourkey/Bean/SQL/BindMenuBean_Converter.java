/*
 * Lets greenDAO keep a list of BindBean in a single text column, converting with Gson in both
 * directions.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BindMenuBean_Converter implements PropertyConverter<List<BindBean>, String> {
    /**
     * 此处数据库存取的是json格式的数据
     */
    @Override
    public List<BindBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The TypeToken keeps the element type, so entries come back as BindBean objects
            // rather than generic maps.
            return new Gson().fromJson(databaseValue, new TypeToken<List<BindBean>>() {}.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<BindBean> entityProperty) {
        // An empty list is stored as null, so it reads back as null, not as an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
