/*
 * Lets the user create or edit a delivery address. prepareData reads an optional StoAddressModel
 * from the intent, and initView uses it to choose edit or create mode. initView also posts
 * MSG_LOAD_DATA, so the main-thread handler starts a worker thread that builds the
 * province/city/county tree in mSelectAreaList; MSG_LOAD_SUCCESS then sets isLoaded, which
 * controls whether the picker opens. Picker choices fill mProvince, mCity, mDistrict and mZipcode,
 * and saveAddress combines those with the text inputs before asking the view model to create or
 * update. On success the screen returns RESULT_OK and finishes.
 */
package com.bravalin.insait.modules.setting.devices

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.common.picker.MyAddressPicker
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityAddressCreatBinding
import com.bravalin.insaitjoyball.ext.getMainScope
import com.bravalin.insaitjoyball.modules.setting.backpack.AddressJsonBean
import com.bravalin.insaitjoyball.modules.setting.backpack.GetJsonDataUtil
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import com.bravalin.wheelpicker.entity.City
import com.bravalin.wheelpicker.entity.County
import com.bravalin.wheelpicker.entity.Province
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

class AddressInfoActivity : BaseVmActivity<ActivityAddressCreatBinding, AddressViewModel>() {


    /**
     * Null means create mode. When set, its fields fill the form, and saveAddress copies its
     * addressId into the saved model so the update targets the same record.
     */
    private var addressModel: StoAddressModel? = null
    /**
     * Set only by MSG_LOAD_SUCCESS on the main thread. While it is false, showPickerView returns
     * at once, so taps made before parsing finishes do nothing.
     */
    private var isLoaded = false
    /**
     * The null check in the handler relies on this, so a repeated MSG_LOAD_DATA cannot start a
     * second parse that would append duplicate provinces to mSelectAreaList.
     */
    private var thread: Thread? = null
    private var selectedAddress = "" //最终选中的地址


    private var payResult: Int = 1
    private val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    /**
     * Runs on the main looper. The worker thread posts MSG_LOAD_SUCCESS here, so isLoaded is
     * changed on the same thread that reads it in showPickerView.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                MSG_LOAD_DATA -> {
                    if (thread == null) { //如果已创建就不再重新创建子线程了
                        thread = Thread { initJsonData() }
                        thread!!.start()
                    }
                }
                MSG_LOAD_SUCCESS -> {
                    isLoaded = true
                }

            }
        }
    }
    //省
    private var mProvince = ""

    //市
    private var mCity = ""

    //区
    private var mDistrict = ""

    //邮编
    private var mZipcode = ""

    //地址数据集合
    private val mSelectAreaList: ArrayList<Province> = ArrayList()
    override fun bindView(): ActivityAddressCreatBinding {
        return ActivityAddressCreatBinding.inflate(layoutInflater)
    }

    /**
     * On API 33 and above the typed getParcelableExtra overload is used, and below that the
     * untyped one. If the extra is missing, addressModel stays null and the screen opens in create
     * mode.
     */
    override fun prepareData(intent: Intent?) {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                addressModel = it.getParcelableExtra(STO_ADDRESS, StoAddressModel::class.java)
            } else {
                addressModel = it.getParcelableExtra(STO_ADDRESS)
            }
        }
    }

    override fun initView() {
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        StatusBarUtil.setPaddingTop(this, mBinding.topBar.root)
        // The visible buttons decide the save path: createBtn calls saveAddress(true), and saveBtn
        // calls saveAddress(false).
        if (addressModel != null) {
            mBinding.titleTv.text = "编辑收货地址"
            mBinding.deleteBtn.isVisible = true
            mBinding.saveBtn.isVisible = true
        } else {
            mBinding.titleTv.text = "新增收货地址"
            mBinding.createBtn.isVisible = true
        }
        mBinding.phoneInputView.setAccountType(R.string.input_hint_account)
        // Loading is started before configAddress. Because parsing runs off the main thread, the
        // form is filled right away and does not wait for the area data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
        configAddress()
    }

    /**
     * A null field on the model leaves the matching string at "". For example, province "P", city
     * "C" and a null district display as "PC".
     */
    private fun configAddress() {
        addressModel?.let {
            mBinding.addressInputView.setTextValue(it.address)
            mBinding.nameInputView.setTextValue(it.contactName)
            mBinding.phoneInputView.setTextValue(it.contactPhone)
            it.province?.let { mProvince = it }
            it.city?.let { mCity = it }
            it.district?.let { mDistrict = it }
            it.addressCode?.let { mZipcode = it }
            changeSelectedAddress(mProvince + mCity + mDistrict)
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes any progress dialog that is still showing when the screen comes back to the
        // foreground.
        TipHelper.dismissProgressDialog()
    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.topBar.imgCommonBack.clickNoRepeat {
            finish()
        }
        mBinding.addressSelectTv.clickNoRepeat {
            // Hides the keyboard first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(this)
            showPickerView()
        }
        mBinding.createBtn.clickNoRepeat {
            saveAddress(true)
        }
        mBinding.deleteBtn.clickNoRepeat {
            addressModel?.let {
                // The view model is called only from the dialog's confirm callback. The screen
                // finishes only when the callback reports true, so a failed delete leaves the form
                // open.
                val alertDialog = MessageAlert(this) { _, _ ->
                    viewModel.deleteAddress(this, it) { result ->
                        if (result) {
                            finish()
                        }
                    }
                }
                alertDialog.setMessage("您确定要删除该地址吗？")
                alertDialog.setTitle("删除地址")
                alertDialog.show()
            }
        }

        mBinding.saveBtn.clickNoRepeat {
           saveAddress(false)
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its warning and stops. Only the
     * province is required from the picker; an empty city or district is still saved. Emptiness is
     * tested on trimmed text, but the untrimmed text is what gets stored.
     */
    private fun saveAddress(createNew:Boolean) {
        if (mBinding.nameInputView.getTextValue().trim().isEmpty()) {
            TipHelper.showWarnTip(this, "请填写联系人")
            return
        }
        if (mBinding.phoneInputView.getTextValue().trim().isEmpty()) {
            TipHelper.showWarnTip(this, "请填写手机号")
            return
        }
        if (mProvince.isEmpty() || mBinding.addressInputView.getTextValue().trim().isEmpty()) {
            TipHelper.showWarnTip(this, "请填写详细地址")
            return
        }
        // The same mZipcode goes into both addressCode and postalCode.
        val address = StoAddressModel(
            address = mBinding.addressInputView.getTextValue(),
            contactName = mBinding.nameInputView.getTextValue(),
            contactPhone = mBinding.phoneInputView.getTextValue(),
            province = mProvince,
            city = mCity,
            district = mDistrict,
            addressCode = mZipcode,
            postalCode = mZipcode,
            playerId = BaseApp.getInstance().userId_2,
        )
        this.addressModel?.let {
            address.addressId= it.addressId
        }
        if (createNew){
            viewModel.createAddress(this,address) {
                if (it) {
                    resultSuccess(true)
                }
            }
        }else{
            viewModel.updateAddress(this,address) {
                if (it) {
                    resultSuccess(false)
                }
            }
        }
    }

    /**
     * The tip is shown on the main scope. After a 1000 ms delay the result is set and the activity
     * finishes, which leaves time for the tip to be seen.
     */
    private fun resultSuccess(createNew:Boolean) {
        getMainScope().launch {
            if (createNew) {
                TipHelper.showTip(this@AddressInfoActivity, "新建成功") }
            else{
                TipHelper.showTip(this@AddressInfoActivity, "修改成功")
            }
            GlobalScope.launch {
                delay(1000)
                val data = Intent()
                // The caller receives RESULT_OK together with this boolean extra.
                data.putExtra("AddressCreateResult", true)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }


    /**
     * An empty argument keeps the earlier selectedAddress. Only when nothing has ever been chosen
     * does the view show the lighter "省/市/区" placeholder in normal weight; otherwise it shows the
     * selection in bold.
     */
    private fun changeSelectedAddress(address: String) {
        if (address.isNotEmpty()) {
            selectedAddress = address
        }

        if (selectedAddress.isNotEmpty()) {
            mBinding.addressSelectTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_2a
                )
            )
            mBinding.addressSelectTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mBinding.addressSelectTv.text = selectedAddress
        } else {
            mBinding.addressSelectTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_2a_30
                )
            )
            mBinding.addressSelectTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mBinding.addressSelectTv.text = "省/市/区"

        }
    }

    private fun showPickerView() { // 弹出选择器
        if (!isLoaded) return

        val addressPicker = MyAddressPicker(this, mSelectAreaList)
        addressPicker.setHideProvince(false)
        addressPicker.setOnAddressPickListener { province, city, county ->
            mProvince = province.areaName
            mCity = city.areaName
            // The zipcode starts as the city's code and is replaced by the county's code when a
            // county is picked. With no county, mDistrict is cleared and the city zipcode remains.
            mZipcode = city.zipcode

            if (county != null) {
                mDistrict = county.areaName
                mZipcode = county.zipcode
            } else {
                mDistrict = ""
            }
            changeSelectedAddress(mProvince + mCity + mDistrict)
        }
        // An earlier choice is preselected only when both province and city are set. Without a
        // district, the Province/City object overload is used; with one, the three-string overload
        // is used.
        if (mProvince.isNotEmpty() && mCity.isNotEmpty()) {
            if (mDistrict.isEmpty()) {
                addressPicker.setSelectedItem(Province(mProvince), City(mCity))
            } else {
                addressPicker.setSelectedItem(mProvince, mCity, mDistrict)
            }
        }
        addressPicker.show()
    }


    //读取地址数据并组装省市区列表
    private fun initJsonData() {
        // Runs on the worker thread. If parsing yields no provinces, the method returns without
        // posting MSG_LOAD_SUCCESS, so isLoaded stays false and the picker never opens.
        val json = GetJsonDataUtil().getJson(this, "province_data.json")
        val provinceBeans = parseData(json) // 用Gson转成实体
        if (provinceBeans.size == 0) return
        //添加省份数据
        for (i in provinceBeans.indices) {
            val proData = Province()
            proData.areaName = provinceBeans[i].name
            proData.zipcode = provinceBeans[i].zipcode
            val cityList = provinceBeans[i].districts
            if (cityList != null) {
                val cityDataList: ArrayList<City> = ArrayList()
                for (c in cityList.indices) {
                    val cityData = City()
                    cityData.areaName = cityList[c].name
                    cityData.zipcode = cityList[c].zipcode
                    //区县地址
                    val countyBeans = cityList[c].districts
                    if (countyBeans != null) {
                        val districtDataList: ArrayList<County> = ArrayList()
                        for (k in countyBeans.indices) {
                            val countyData = County()
                            countyData.areaName = countyBeans[k].name
                            countyData.zipcode = countyBeans[k].zipcode
                            districtDataList.add(countyData)
                        }
                        cityData.counties = districtDataList
                    }
                    cityDataList.add(cityData)
                }
                proData.cities = cityDataList
            }
            mSelectAreaList.add(proData)
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }


    /**
     * Each array element is converted to an AddressJsonBean with Gson. If an exception is thrown,
     * MSG_LOAD_FAILED is posted and the entries parsed before the failure are still returned.
     */
    private fun parseData(result: String): ArrayList<AddressJsonBean> { //Gson 解析
        val detail = ArrayList<AddressJsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(
                    data.optJSONObject(i).toString(),
                    AddressJsonBean::class.java
                )
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending messages, so a MSG_LOAD_SUCCESS that arrives after destroy is never
        // handled.
        mHandler.removeCallbacksAndMessages(null)
        isLoaded = false
    }

    companion object {
        const val ADDRESS_CODE = 5678
        const val STO_ADDRESS = "STO_ADDRESS"

        @JvmStatic
        fun redirectForResult(ctx: Activity, addressModel: StoAddressModel?) {
            val intent = Intent(ctx, AddressInfoActivity::class.java)
            addressModel?.let {
                intent.putExtra(STO_ADDRESS, it)
            }
            ctx.startActivityForResult(intent, ADDRESS_CODE)
        }

    }
}
