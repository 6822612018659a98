package com.neusoft.healthcarebao.serviceinterface;

/**
 * 定位的接口类
 */

public interface ILocationService {
    /**
     * 获取当前用户所在的楼层的楼层id
     *
     * @return
     */
    String getCurrentFloorId();

    /**
     * 获取用户的当前楼层的X坐标的值
     * @return
     */
    float getX();

    /**
     * 获取用户的当前楼层的Y坐标的值
     * @return
     */
    float getY();
}
