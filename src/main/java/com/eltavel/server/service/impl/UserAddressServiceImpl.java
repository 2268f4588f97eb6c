/*
 * Manages a user's delivery addresses. Saving and updating keep one default per user by first
 * clearing the current default row whenever the incoming address is flagged 1. Both read paths
 * copy the entity into a DTO, then measure its distance from the hospital coordinates in
 * HospitalConfig and pass it to getIsDistributionAndAddrPrice, which sets the delivery status and
 * fee. Status strings returned to callers are fixed messages, not database results.
 */
package com.eltavel.server.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.mapper.UserAddressMapper;
import com.eltavel.server.pojo.dto.QueryUserAddressDto;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.vo.SaveUserAddressVo;
import com.eltavel.server.pojo.vo.UpdateUserAddressVo;
import com.eltavel.server.service.UserAddressService;
import com.eltavel.server.utils.DistanceUtil;
import com.eltavel.server.utils.UniqueKeyGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 针对表【user_address】的数据库操作Service实现
 */
@Service
public class UserAddressServiceImpl extends ServiceImpl<UserAddressMapper, UserAddress>
        implements UserAddressService {


    @Autowired
    private UserAddressMapper userAddressMapper;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveUserAddress(SaveUserAddressVo vo) {

        // 默认地址是否存在
        Integer noDefault = 0;
        // selectOne expects at most one matching row, so this lookup depends on the
        // demote-then-set steps keeping a single default per user.
        UserAddress isDefault = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", vo.getUserId()));
        // The old default is cleared only when the new address claims the default; adding a
        // non-default address leaves it as it is.
        if (Objects.nonNull(isDefault) && Integer.valueOf(1).equals(vo.getIsDefault())) {
            UserAddress userAddress = new UserAddress();
            userAddress.setId(isDefault.getId());
            userAddress.setIsDefault(noDefault);
            userAddressMapper.updateById(userAddress);
        }

        // 新增地址
        UserAddress userAddress = new UserAddress();
        // Copying runs after the demotion, so the inserted row keeps the caller's isDefault value
        // and becomes the only default.
        BeanUtils.copyProperties(vo,userAddress);
        // Each insert gets a freshly generated view id, stored as a string.
        userAddress.setViewId(UniqueKeyGenerator.generateViewId().toString());
        userAddressMapper.insert(userAddress);
        return "地址添加成功";
    }

    @Override
    public List<QueryUserAddressDto> selectUserAddressByUserId(Long userId) {
        List<QueryUserAddressDto> queryUserAddressDtoList  = new ArrayList<>();
        // With no addresses the loop is skipped and an empty list is returned, never null.
        List<UserAddress> userAddressList = userAddressMapper.selectList(new QueryWrapper<UserAddress>().eq("user_id", userId));
        for (UserAddress userAddress : userAddressList) {
            QueryUserAddressDto queryUserAddressDto = new QueryUserAddressDto();
            BeanUtils.copyProperties(userAddress,queryUserAddressDto);

            // Every address is priced on each read, so fee and status are computed at query time
            // and never stored.
            double distance = DistanceUtil.distance(userAddress.getLatitude(), userAddress.getLongitude(), HospitalConfig.HOS_LAT, HospitalConfig.HOS_LNG);
            this.getIsDistributionAndAddrPrice(distance, queryUserAddressDto);

            queryUserAddressDtoList.add(queryUserAddressDto);
        }
        return queryUserAddressDtoList;
    }

    @Override
    public QueryUserAddressDto selectUserAddressByAddrId(Long addrId) {
        UserAddress userAddress = userAddressMapper.selectById(addrId);
        // An unknown id returns null rather than throwing, so callers must check the result.
        if (Objects.isNull(userAddress)) {
            return null;
        }
        QueryUserAddressDto queryUserAddressDto = new QueryUserAddressDto();
        BeanUtils.copyProperties(userAddress,queryUserAddressDto);

        double distance = DistanceUtil.distance(userAddress.getLatitude(), userAddress.getLongitude(), HospitalConfig.HOS_LAT, HospitalConfig.HOS_LNG);
        this.getIsDistributionAndAddrPrice(distance, queryUserAddressDto);
        return queryUserAddressDto;
    }

    @Override
    public String deleteUserAddress(Long addrId) {
        // Deletes by primary key only; no user check is made here.
        userAddressMapper.delete(new QueryWrapper<UserAddress>().eq("id", addrId));
        return "地址删除成功";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String updateUserAddressIsDefault(Long addrId, Integer isDefault) {
        int noDefault = 0;
        // Clearing the old default happens only when setting 1; passing 0 just unsets this
        // address.
        if (Integer.valueOf(1).equals(isDefault)) {
            // The owner is found through the address itself, so only that user's default is
            // cleared.
            UserAddress address = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", userAddressMapper.selectById(addrId).getUserId()));
            if (Objects.nonNull(address)) {
                UserAddress userAddress = new UserAddress();
                userAddress.setId(address.getId());
                userAddress.setIsDefault(noDefault);
                userAddressMapper.updateById(userAddress);
            }
        }


        UserAddress userAddress = new UserAddress();
        // Narrows the Long id to the entity's int id.
        userAddress.setId(addrId.intValue());
        userAddress.setIsDefault(isDefault);
        userAddressMapper.updateById(userAddress);
        return "地址修改成功";
    }

    @Override
    public String updateUserAddress(UpdateUserAddressVo vo) {
        int noDefault = 0;
        if (Integer.valueOf(1).equals(vo.getIsDefault())) {
            // Same demotion as when setting a default, with the owner taken from the stored
            // address being updated.
            UserAddress address = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", userAddressMapper.selectById(vo.getAddressId()).getUserId()));
            if (Objects.nonNull(address)) {
                UserAddress userAddress = new UserAddress();
                userAddress.setId(address.getId());
                userAddress.setIsDefault(noDefault);
                userAddressMapper.updateById(userAddress);
            }
        }


        UserAddress userAddress = new UserAddress();
        // Properties are copied first and the id set afterwards, so the id always comes from
        // addressId.
        BeanUtils.copyProperties(vo,userAddress);
        userAddress.setId(vo.getAddressId().intValue());
        userAddressMapper.updateById(userAddress);
        return "地址修改成功";
    }


    /**
     * Sets status 1, 2 or 3 and a fee in whole multiples of 12, based on the distance thresholds
     * 5000 and 10000.
     */
    private void getIsDistributionAndAddrPrice(double distance, QueryUserAddressDto queryUserAddressDto) {
        BigDecimal addrPrice = new BigDecimal("0");
        // A distance of exactly 0 leaves the status unset and the fee 0.
        if (distance != 0) {
            // 不配送
            if (distance > 10000) {
                queryUserAddressDto.setIsDistribution(3);
                // 免费配送
            } else if (distance < 5000) {
                queryUserAddressDto.setIsDistribution(1);
                // 配送(超出免费范围后按公里加收配送费)
            } else {
                queryUserAddressDto.setIsDistribution(2);
                // BigDecimal.valueOf keeps the double's decimal form, so, for example, 7600.0
                // gives an excess of 2600.
                BigDecimal subtractValue = BigDecimal.valueOf(distance).subtract(new BigDecimal(5000));   //5000是指免费配送范围
                // Rounds half-up to a whole number: 2600/1000 = 2.6 becomes 3, while 400/1000 =
                // 0.4 becomes 0, leaving status 2 with no fee.
                BigDecimal divideValue = subtractValue.divide(new BigDecimal("1000"), 0, RoundingMode.HALF_UP);
                // Continuing the example, 3 × 12 gives 36. At exactly 10000 the excess is 5000,
                // which rounds to 5 and gives 60.
                addrPrice = addrPrice.add(divideValue.multiply(new BigDecimal(12)));   //12是指每公里多收的配送费

            }

        }
        // The fee is set on every path, so it is 0 for statuses 1 and 3 and for a zero distance.
        queryUserAddressDto.setAddrPrice(addrPrice);
    }
}
