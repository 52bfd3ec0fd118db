/*
 * Generic response envelope: a payload of type D plus optional paging, advert, ban and error
 * parts. None of the getters replace null, so callers check each part before reading it.
 */
package com.jallavo.taquapi.pojo;

public class JsonRetEntity<D> {
    private Page  pager;
    /**
     * Public as well as having accessors, so it can be set either directly or through setAdvert.
     */
    public AdvertEntity advert;//广告实体
    private DarkRoomEntity darkRoom;//封禁实体
    private D data;
    private ResponseResult error;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public ResponseResult getError() {
        return error;
    }

    public void setError(ResponseResult error) {
        this.error = error;
    }

    public DarkRoomEntity getDarkRoom() {
        return darkRoom;
    }

    public void setDarkRoom(DarkRoomEntity darkRoom) {
        this.darkRoom = darkRoom;
    }

    public Page getPager() {
        return pager;
    }

    public void setPager(Page pager) {
        this.pager = pager;
    }

    public AdvertEntity getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertEntity advert) {
        this.advert = advert;
    }

    @Override
    public String toString() {
        return "JsonRetEntity{" +
                "pager=" + pager +
                ", advert=" + advert +
                ", darkRoom=" + darkRoom +
                ", data=" + data +
                ", error=" + error +
                '}';
    }
}
