/*
 * Serializable advert record: image, id, name, a cache time, a PushMessage event and the last time
 * it was shown; toString prints every field for logging.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

public class AdvertEntity  implements Serializable{
    public String img;
    public String id;
    public String name;
    public int cacheTime;
    public PushMessage event;
    public long lastAdvertShowTime;

    @Override
    public String toString() {
        return "AdvertEntity{" +
                "img='" + img + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cacheTime=" + cacheTime +
                ", event=" + event +
                ", lastAdvertShowTime=" + lastAdvertShowTime +
                '}';
    }
}
