/*
 * Gson fills these nested classes by field name, so code, cityChilds, countyChilds and
 * streetChilds must match the file's keys exactly; renaming a field leaves that level unparsed.
 */
package taqu.dpz.com.bean;

import java.util.List;

/**
 * One province of the address file, parsed by Gson: province, city, county and street levels,
 * each with its display name in "code" and its children in a list.
 */
public class AddressBean {

    private String code;
    /**
     * Null, not empty, when a province entry has no cityChilds key, since Gson leaves absent
     * fields unset.
     */
    private List<CityChildsBean> cityChilds;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityChildsBean> getCityChilds() {
        return cityChilds;
    }

    public void setCityChilds(List<CityChildsBean> cityChilds) {
        this.cityChilds = cityChilds;
    }

    /**
     * Static nesting lets each level be created on its own, without an enclosing instance.
     */
    public static class CityChildsBean {

        private String code;
        private List<CountyChildsBean> countyChilds;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<CountyChildsBean> getCountyChilds() {
            return countyChilds;
        }

        public void setCountyChilds(List<CountyChildsBean> countyChilds) {
            this.countyChilds = countyChilds;
        }

        public static class CountyChildsBean {

            private String code;
            /**
             * Same null rule as cityChilds: a county without streets has a null list.
             */
            private List<StreetChildsBean> streetChilds;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<StreetChildsBean> getStreetChilds() {
                return streetChilds;
            }

            public void setStreetChilds(List<StreetChildsBean> streetChilds) {
                this.streetChilds = streetChilds;
            }

            /**
             * The leaf level: a street carries only its name in code.
             */
            public static class StreetChildsBean {

                private String code;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
