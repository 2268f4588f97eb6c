package com.eltavel.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.server.pojo.dto.QueryUserAddressDto;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.vo.SaveUserAddressVo;
import com.eltavel.server.pojo.vo.UpdateUserAddressVo;

import java.util.List;

/**
 * <p>
 * 患者用户地址表 服务类
 * </p>
 */
public interface UserAddressService extends IService<UserAddress> {

    /**
     * 保存地址
     */
    String saveUserAddress(SaveUserAddressVo userAddressVo);

    /**
     * 查询用户地址
     */
    List<QueryUserAddressDto> selectUserAddressByUserId(Long userId);

    /**
     * 查询地址
     */
    QueryUserAddressDto selectUserAddressByAddrId(Long addrId);

    /**
     * 删除地址
     */
    String deleteUserAddress(Long addressId);

    /**
     * 设置默认收货地址
     */
    String updateUserAddressIsDefault(Long addressId, Integer isDefault);

    /**
     * 修改用户地址
     */
    String updateUserAddress(UpdateUserAddressVo userAddressVo);
}
