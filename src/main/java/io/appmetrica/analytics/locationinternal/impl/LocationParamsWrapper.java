/*
 * Gives LocationParams field-by-field equality and a matching hash for a wrapped
 * LocationParamsModel, comparing kind, first through fourth, label and last.
 */
package io.appmetrica.analytics.locationinternal.impl;

public final class LocationParamsWrapper extends LocationParams {

    public LocationParamsWrapper(LocationParamsModel locationParamsModel) {
        super(locationParamsModel);
    }

    @Override
    public boolean isSameAs(LocationParams locationParams) {
        // Any other value type on the other side, including a null value, gives false.
        if (locationParams.value instanceof LocationParamsModel) {

            LocationParamsModel params = (LocationParamsModel) locationParams.value;

            // The same model instance returns true before any field is compared.
            if (value == params) {
                return true;
            }

            if (((LocationParamsModel)value).kind != params.kind) { return false; }
            // Each reference field is compared null-safely: two nulls match, one null does not,
            // and otherwise equals() decides.
            if (((LocationParamsModel)value).first != null ? !((LocationParamsModel)value).first.equals(params.first) : params.first != null) { return false; }
            if (((LocationParamsModel)value).second != null ? !((LocationParamsModel)value).second.equals(params.second) : params.second != null) { return false; }
            if (((LocationParamsModel)value).third != null ? !((LocationParamsModel)value).third.equals(params.third) : params.third != null) { return false; }
            if (((LocationParamsModel)value).fourth != null ? !((LocationParamsModel)value).fourth.equals(params.fourth) : params.fourth != null) { return false; }
            if (((LocationParamsModel)value).label != null ? !((LocationParamsModel)value).label.equals(params.label) : params.label != null) { return false; }

            return ((LocationParamsModel) value).last == null
                    ? params.last == null
                    : (((LocationParamsModel) value).last.equals(params.last));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        // Combines the seven values that isSameAs compares, in a fixed order with multiplier 31
        // and 0 for null; for example, all references null and kind 2 give 31*0+2 = 2, then 31*2+0
        // = 62.
        int result = (((LocationParamsModel)value).first != null) ? ((LocationParamsModel)value).first.hashCode() : 0;
        result = 31 * result + (((LocationParamsModel)value).second != null ? ((LocationParamsModel)value).second.hashCode() : 0);
        result = 31 * result + (((LocationParamsModel)value).third != null ? ((LocationParamsModel)value).third.hashCode() : 0);
        result = 31 * result + (((LocationParamsModel)value).fourth != null ? ((LocationParamsModel)value).fourth.hashCode() : 0);
        result = 31 * result + (((LocationParamsModel)value).label != null ? ((LocationParamsModel)value).label.hashCode() : 0);
        result = 31 * result + ((LocationParamsModel)value).kind;
        result = 31 * result + (((LocationParamsModel)value).last != null ? ((LocationParamsModel)value).last.hashCode() : 0);

        return result;
    }
}
