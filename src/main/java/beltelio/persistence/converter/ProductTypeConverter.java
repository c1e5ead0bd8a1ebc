/*
 * Room type converters that save a ProductType as its string and restore it through
 * ProductType.getByString.
 */
package beltelio.persistence.converter;

import android.arch.persistence.room.TypeConverter;

import beltelio.service.product.model.ProductType;

public class ProductTypeConverter {

    @TypeConverter
    public static String fromProductType(ProductType value) {
        // A null value is stored as UNKNOWN's string, so this path never writes null into the
        // column.
        return (value == null ? ProductType.UNKNOWN : value).toString();
    }

    @TypeConverter
    public static ProductType toProductType(String value) {
        return ProductType.getByString(value);
    }
}
