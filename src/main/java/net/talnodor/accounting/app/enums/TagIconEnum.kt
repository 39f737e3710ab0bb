/*
 * Catalogues the tag icons: each constant pairs a string id with a mipmap drawable. There are 99
 * numbered icons plus one for transfers. getResById turns an id string back into its drawable
 * resource by scanning the constants in declaration order. The ids equal the constant names, but
 * lookup compares the id field and does not use valueOf.
 */
package net.talnodor.accounting.app.enums

import net.talnodor.accounting.R

/**
 * id is the lookup key for getResById. In every constant here it matches both the constant's name
 * and its mipmap resource name. resId is the drawable shown for that tag.
 */
enum class TagIconEnum(
        val id: String,
        val resId: Int
) {


    /**
     * Numbered icons run from t00001 to t00099 without gaps. A new entry needs a matching mipmap
     * resource, otherwise its R.mipmap reference will not compile.
     */
    t00001("t00001", R.mipmap.t00001),
    t00002("t00002", R.mipmap.t00002),
    t00003("t00003", R.mipmap.t00003),
    t00004("t00004", R.mipmap.t00004),
    t00005("t00005", R.mipmap.t00005),
    t00006("t00006", R.mipmap.t00006),
    t00007("t00007", R.mipmap.t00007),
    t00008("t00008", R.mipmap.t00008),
    t00009("t00009", R.mipmap.t00009),
    t00010("t00010", R.mipmap.t00010),
    t00011("t00011", R.mipmap.t00011),
    t00012("t00012", R.mipmap.t00012),
    t00013("t00013", R.mipmap.t00013),
    t00014("t00014", R.mipmap.t00014),
    t00015("t00015", R.mipmap.t00015),
    t00016("t00016", R.mipmap.t00016),
    t00017("t00017", R.mipmap.t00017),
    t00018("t00018", R.mipmap.t00018),
    t00019("t00019", R.mipmap.t00019),
    t00020("t00020", R.mipmap.t00020),
    t00021("t00021", R.mipmap.t00021),
    t00022("t00022", R.mipmap.t00022),
    t00023("t00023", R.mipmap.t00023),
    t00024("t00024", R.mipmap.t00024),
    t00025("t00025", R.mipmap.t00025),
    t00026("t00026", R.mipmap.t00026),
    t00027("t00027", R.mipmap.t00027),
    t00028("t00028", R.mipmap.t00028),
    t00029("t00029", R.mipmap.t00029),
    t00030("t00030", R.mipmap.t00030),
    t00031("t00031", R.mipmap.t00031),
    t00032("t00032", R.mipmap.t00032),
    t00033("t00033", R.mipmap.t00033),
    t00034("t00034", R.mipmap.t00034),
    t00035("t00035", R.mipmap.t00035),
    t00036("t00036", R.mipmap.t00036),
    t00037("t00037", R.mipmap.t00037),
    t00038("t00038", R.mipmap.t00038),
    t00039("t00039", R.mipmap.t00039),
    t00040("t00040", R.mipmap.t00040),
    t00041("t00041", R.mipmap.t00041),
    t00042("t00042", R.mipmap.t00042),
    t00043("t00043", R.mipmap.t00043),
    t00044("t00044", R.mipmap.t00044),
    t00045("t00045", R.mipmap.t00045),
    t00046("t00046", R.mipmap.t00046),
    t00047("t00047", R.mipmap.t00047),
    t00048("t00048", R.mipmap.t00048),
    t00049("t00049", R.mipmap.t00049),
    t00050("t00050", R.mipmap.t00050),
    t00051("t00051", R.mipmap.t00051),
    t00052("t00052", R.mipmap.t00052),
    t00053("t00053", R.mipmap.t00053),
    t00054("t00054", R.mipmap.t00054),
    t00055("t00055", R.mipmap.t00055),
    t00056("t00056", R.mipmap.t00056),
    t00057("t00057", R.mipmap.t00057),
    t00058("t00058", R.mipmap.t00058),
    t00059("t00059", R.mipmap.t00059),
    t00060("t00060", R.mipmap.t00060),
    t00061("t00061", R.mipmap.t00061),
    t00062("t00062", R.mipmap.t00062),
    t00063("t00063", R.mipmap.t00063),
    t00064("t00064", R.mipmap.t00064),
    t00065("t00065", R.mipmap.t00065),
    t00066("t00066", R.mipmap.t00066),
    t00067("t00067", R.mipmap.t00067),
    t00068("t00068", R.mipmap.t00068),
    t00069("t00069", R.mipmap.t00069),
    t00070("t00070", R.mipmap.t00070),
    t00071("t00071", R.mipmap.t00071),
    t00072("t00072", R.mipmap.t00072),
    t00073("t00073", R.mipmap.t00073),
    t00074("t00074", R.mipmap.t00074),
    t00075("t00075", R.mipmap.t00075),
    t00076("t00076", R.mipmap.t00076),
    t00077("t00077", R.mipmap.t00077),
    t00078("t00078", R.mipmap.t00078),
    t00079("t00079", R.mipmap.t00079),
    t00080("t00080", R.mipmap.t00080),
    t00081("t00081", R.mipmap.t00081),
    t00082("t00082", R.mipmap.t00082),
    t00083("t00083", R.mipmap.t00083),
    t00084("t00084", R.mipmap.t00084),
    t00085("t00085", R.mipmap.t00085),
    t00086("t00086", R.mipmap.t00086),
    t00087("t00087", R.mipmap.t00087),
    t00088("t00088", R.mipmap.t00088),
    t00089("t00089", R.mipmap.t00089),
    t00090("t00090", R.mipmap.t00090),
    t00091("t00091", R.mipmap.t00091),
    t00092("t00092", R.mipmap.t00092),
    t00093("t00093", R.mipmap.t00093),
    t00094("t00094", R.mipmap.t00094),
    t00095("t00095", R.mipmap.t00095),
    t00096("t00096", R.mipmap.t00096),
    t00097("t00097", R.mipmap.t00097),
    t00098("t00098", R.mipmap.t00098),
    t00099("t00099", R.mipmap.t00099),

    // Transfer
    transfer("transfer", R.mipmap.transfer);

    companion object {
        /**
         * Returns the drawable for an id; for example "t00042" gives R.mipmap.t00042. An unknown
         * id leaves the filtered list empty, so [0] throws IndexOutOfBoundsException. Unlike
         * AccountTypeEnum.getResIdByKey, there is no fallback.
         */
        fun getResById(id: String): Int {
            // filter walks all 100 constants and builds a list. Since every id is distinct, that
            // list holds at most one element.
            return values().filter {
                it.id == id
            }[0].resId;
        }
    }
}
