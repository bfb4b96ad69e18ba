/*
 * Plain category record filled from the category list answer and read through getters that return
 * the fields unchanged. The nested TypeExtend keeps each filter list as one joined string, and
 * nothing here splits it into separate values.
 */
package cn.dorrivio.vod.bean;

/**
 * A category; its extend fields list the class, area and year filter values, comma-separated.
 */
public class TypeBean {
    public int typeId;
    public String name;
    public int typeSort;
    public TypeExtend typeExtend;

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public int getTypeSort() {
        return typeSort;
    }

    public TypeExtend getTypeExtend() {
        return typeExtend;
    }

    public static class TypeExtend {
        public String typeClass;
        public String area;
        public String year;

        public String getTypeClass() {
            return typeClass;
        }

        public String getArea() {
            return area;
        }

        public String getYear() {
            return year;
        }
    }
}
