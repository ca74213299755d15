/*
 * Holds a recycle bin property together with either one value or an array of values; whichever one
 * was not given stays null. Equality and hashing compare the array by its contents, so two
 * conditions built separately from equal arrays match.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.LinkDeleted;

import io.objectbox.Property;

import java.util.Arrays;
import java.util.Objects;

/**
 * One condition of a recycle bin search: a property containing a value, or in a list of values.
 */
public final class QueryCondition {
    public final Property<LinkDeleted> property;
    public final String value;
    public final String[] values;

    public QueryCondition(Property<LinkDeleted> property, String value) {
        this.property = property;
        this.value = value;
        this.values = null;
    }

    public QueryCondition(Property<LinkDeleted> property, String[] values) {
        this.property = property;
        this.value = null;
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryCondition)) {
            return false;
        }
        QueryCondition other = (QueryCondition) o;
        // Objects.equals and Arrays.equals treat two nulls as equal, so the field each constructor
        // leaves null compares without error.
        return property.equals(other.property) && Objects.equals(value, other.value) && Arrays.equals(values, other.values);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so single-value conditions hash consistently.
        return Objects.hash(property.id, value, Arrays.hashCode(values));
    }
}
