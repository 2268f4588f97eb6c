/*
 * Checks the user address service: addresses are saved through the base helper or saveDefault,
 * then read back by id to check view ids, delivery codes, delivery prices and the default flag.
 * The distance bands come from the longitude offsets NEAR, CHARGED and TOO_FAR. Each test uses
 * fresh random user ids, so one user's addresses don't mix with another test's.
 */
package com.eltavel.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.server.config.HospitalConfig;
import com.eltavel.server.pojo.dto.QueryUserAddressDto;
import com.eltavel.server.pojo.entity.UserAddress;
import com.eltavel.server.pojo.vo.SaveUserAddressVo;
import com.eltavel.server.pojo.vo.UpdateUserAddressVo;

import java.util.List;

import org.junit.jupiter.api.Test;

class UserAddressServiceTest extends ServerTestBase {

    /**
     * Like saveAddress, but with the default flag set; it places the address near the hospital and
     * reads it back by its unique address text.
     */
    private UserAddress saveDefault(long userId) {
        SaveUserAddressVo vo = new SaveUserAddressVo();
        vo.setUserId(userId);
        vo.setAddress(unique("默认地址"));
        vo.setLatitude(HospitalConfig.HOS_LAT);
        vo.setLongitude(HospitalConfig.HOS_LNG + NEAR);
        vo.setIsDefault(1);
        userAddressService.saveUserAddress(vo);
        return userAddressService.getOne(new QueryWrapper<UserAddress>().eq("address", vo.getAddress()));
    }

    /**
     * Reads the flag from the database, because saving or updating one address can clear the flag
     * on another row.
     */
    private Integer isDefault(UserAddress address) {
        return userAddressService.getById(address.getId()).getIsDefault();
    }

    @Test
    void saveUserAddressStoresItWithAFreshViewId() {
        long userId = uniqueUserId();
        UserAddress a = saveAddress(userId, NEAR);
        UserAddress b = saveAddress(userId, NEAR);
        // Each save generates its own view id, even for two otherwise identical addresses of one
        // user.
        assertThat(a.getViewId()).isNotBlank().isNotEqualTo(b.getViewId());
        assertThat(a.getUserId()).isEqualTo(userId);
    }

    @Test
    void selectUserAddressByUserIdGivesDeliveryAndPriceByDistance() {
        long userId = uniqueUserId();
        saveAddress(userId, NEAR);
        saveAddress(userId, CHARGED);
        saveAddress(userId, TOO_FAR);

        List<QueryUserAddressDto> addresses = userAddressService.selectUserAddressByUserId(userId);

        // One address per band gives each delivery code 1, 2 and 3 exactly once; code 2 is the
        // charged band, as the next test shows.
        assertThat(addresses).extracting(QueryUserAddressDto::getIsDistribution).containsExactlyInAnyOrder(1, 2, 3);
        for (QueryUserAddressDto address : addresses) {
            // Only code 2 carries a price (24); the other two cost 0.
            assertThat(address.getAddrPrice()).isEqualByComparingTo(address.getIsDistribution() == 2 ? "24" : "0");
        }
    }

    @Test
    void selectUserAddressByAddrIdGivesOneAddressOrNull() {
        UserAddress address = saveAddress(uniqueUserId(), CHARGED);

        QueryUserAddressDto dto = userAddressService.selectUserAddressByAddrId(address.getId().longValue());

        assertThat(dto.getViewId()).isEqualTo(address.getViewId());
        assertThat(dto.getIsDistribution()).isEqualTo(2);
        assertThat(dto.getAddrPrice()).isEqualByComparingTo("24");
        // An id that matches no row gives null rather than an error.
        assertThat(userAddressService.selectUserAddressByAddrId(-1L)).isNull();
    }

    @Test
    void deleteUserAddressRemovesIt() {
        UserAddress address = saveAddress(uniqueUserId(), NEAR);
        userAddressService.deleteUserAddress(address.getId().longValue());
        assertThat(userAddressService.getById(address.getId())).isNull();
    }

    @Test
    void theDefaultIsHandedOverBySaveSetDefaultAndUpdateWithinOneUserOnly() {
        // Another user's default, there to show that handing over the default stays within one
        // user.
        UserAddress othersDefault = saveDefault(uniqueUserId());
        long userId = uniqueUserId();
        UserAddress first = saveDefault(userId);
        // Saving a second default for the same user clears the first.
        UserAddress second = saveDefault(userId);
        assertThat(isDefault(first)).isZero();
        assertThat(isDefault(second)).isEqualTo(1);

        // Setting first as the default takes the flag back from second.
        userAddressService.updateUserAddressIsDefault(first.getId().longValue(), 1);
        assertThat(isDefault(first)).isEqualTo(1);
        assertThat(isDefault(second)).isZero();

        UpdateUserAddressVo vo = new UpdateUserAddressVo();
        vo.setAddressId(second.getId().longValue());
        vo.setCustomAddress("2号楼");
        vo.setIsDefault(1);
        // An update carrying the default flag moves it to second again and also applies the new
        // custom address.
        userAddressService.updateUserAddress(vo);
        assertThat(isDefault(first)).isZero();
        assertThat(userAddressService.getById(second.getId()).getIsDefault()).isEqualTo(1);
        assertThat(userAddressService.getById(second.getId()).getCustomAddress()).isEqualTo("2号楼");
        // The other user's default is unchanged by all three hand-overs.
        assertThat(isDefault(othersDefault)).isEqualTo(1);
    }
}
