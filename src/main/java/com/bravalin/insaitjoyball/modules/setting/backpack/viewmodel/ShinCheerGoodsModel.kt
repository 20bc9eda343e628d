/*
 * Holds one goods record belonging to a player, with ids, prices, flags, timestamps and two
 * optional nested objects, so that Gson can fill it from JSON and Android can pass it between
 * components as a Parcelable. Gson matches JSON keys to properties through the SerializedName
 * annotations. For a parcel round trip, writeToParcel writes the properties in declaration order,
 * and CREATOR hands the parcel to the private constructor, which reads them back in that same
 * order. equals, hashCode and toString are written out by hand and cover every property.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, and hashCode reads all of them, so changing a property of an instance
 * already stored in a HashSet or used as a HashMap key leaves it in the wrong bucket. The
 * hand-written equals, hashCode and toString replace the data class versions, but copy and the
 * componentN functions are still generated from the constructor.
 */
data class ShinCheerGoodsModel(
    @SerializedName("acceValue")
    var acceValue: Int,
    @SerializedName("addressId")
    var addressId: Int,
    @SerializedName("createdTime")
    var createdTime: Long,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("effectPlayerId")
    var effectPlayerId: String,
    @SerializedName("effectValue")
    var effectValue: Int,
    @SerializedName("goods")
    var goods: SaPlayerGoodsModel?,
    @SerializedName("goodsCouponId")
    var goodsCouponId: Int,
    @SerializedName("goodsId")
    var goodsId: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("indateBeginTime")
    var indateBeginTime: Long,
    @SerializedName("indateEndTime")
    var indateEndTime: Long,
    @SerializedName("isLimitation")
    var isLimitation: Boolean,
    @SerializedName("isUsed")
    var isUsed: Boolean,
    @SerializedName("lotteryPoolId")
    var lotteryPoolId: Int,
    @SerializedName("lotteryPoolPrizeId")
    var lotteryPoolPrizeId: Int,
    @SerializedName("mallGoodsDetailId")
    var mallGoodsDetailId: Int,
    @SerializedName("mallGoodsId")
    var mallGoodsId: Int,
    @SerializedName("needPay")
    var needPay: Boolean,
    @SerializedName("num")
    var num: Int,
    @SerializedName("payStatus")
    var payStatus: String,
    @SerializedName("playerId")
    var playerId: String,
    @SerializedName("price")
    var price: Int,
    @SerializedName("read")
    var read: Boolean,
    @SerializedName("receiveIndateBeginTime")
    var receiveIndateBeginTime: Long,
    @SerializedName("receiveIndateEndTime")
    var receiveIndateEndTime: Long,
    @SerializedName("receivedTime")
    var receivedTime: Long,
    @SerializedName("saGoodsConditionId")
    var saGoodsConditionId: Int,
    @SerializedName("saGoodsId")
    var saGoodsId: Int,
    @SerializedName("saId")
    var saId: Int,
    @SerializedName("sourceType")
    var sourceType: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("updatedTime")
    var updatedTime: Long,
    @SerializedName("usedTime")
    var usedTime: Long,
    @SerializedName("effectPlayer")
    var effectPlayer: ShinCheerEffectModel?
) : Parcelable {
    // Reads exactly what writeToParcel wrote, in the same order, so each read here must stay in
    // the position of its matching write. Booleans come back as any non-zero int. Each string is
    // asserted non-null with !!, so a null string in the parcel throws a NullPointerException
    // while the parcel is read. goods is read with this class's class loader, and effectPlayer is
    // present only when its leading marker int is non-zero.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(ShinCheerGoodsModel::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else ShinCheerEffectModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    // Compares every property in declaration order and returns false at the first difference.
    // Strings are compared by content, and the nested goods and effectPlayer use their own equals,
    // where two nulls count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShinCheerGoodsModel) return false

        if (acceValue != other.acceValue) return false
        if (addressId != other.addressId) return false
        if (createdTime != other.createdTime) return false
        if (deleted != other.deleted) return false
        if (effectPlayerId != other.effectPlayerId) return false
        if (effectValue != other.effectValue) return false
        if (goods != other.goods) return false
        if (goodsCouponId != other.goodsCouponId) return false
        if (goodsId != other.goodsId) return false
        if (id != other.id) return false
        if (indateBeginTime != other.indateBeginTime) return false
        if (indateEndTime != other.indateEndTime) return false
        if (isLimitation != other.isLimitation) return false
        if (isUsed != other.isUsed) return false
        if (lotteryPoolId != other.lotteryPoolId) return false
        if (lotteryPoolPrizeId != other.lotteryPoolPrizeId) return false
        if (mallGoodsDetailId != other.mallGoodsDetailId) return false
        if (mallGoodsId != other.mallGoodsId) return false
        if (needPay != other.needPay) return false
        if (num != other.num) return false
        if (payStatus != other.payStatus) return false
        if (playerId != other.playerId) return false
        if (price != other.price) return false
        if (read != other.read) return false
        if (receiveIndateBeginTime != other.receiveIndateBeginTime) return false
        if (receiveIndateEndTime != other.receiveIndateEndTime) return false
        if (receivedTime != other.receivedTime) return false
        if (saGoodsConditionId != other.saGoodsConditionId) return false
        if (saGoodsId != other.saGoodsId) return false
        if (saId != other.saId) return false
        if (sourceType != other.sourceType) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (updatedTime != other.updatedTime) return false
        if (usedTime != other.usedTime) return false
        if (effectPlayer != other.effectPlayer) return false

        return true
    }

    // Folds all properties into one Int, multiplying the running result by 31 before each one is
    // added, so a change in any property usually changes the hash. Int properties are added as
    // they are, and Long and Boolean properties go through their hashCode. For example, acceValue
    // 2 and addressId 5 give 31 * 2 + 5 = 67 before createdTime is mixed in. The arithmetic wraps
    // on overflow without error.
    override fun hashCode(): Int {
        var result = acceValue
        result = 31 * result + addressId
        // A Long hashes by XOR-ing its high and low 32 bits. For example, 4294967297 (2^32 + 1)
        // gives 1 xor 1 = 0.
        result = 31 * result + createdTime.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + deleted.hashCode()
        result = 31 * result + effectPlayerId.hashCode()
        result = 31 * result + effectValue
        // A null goods adds 0, which keeps hashCode consistent with equals, where two null values
        // are equal.
        result = 31 * result + (goods?.hashCode() ?: 0)
        result = 31 * result + goodsCouponId
        result = 31 * result + goodsId
        result = 31 * result + id
        result = 31 * result + indateBeginTime.hashCode()
        result = 31 * result + indateEndTime.hashCode()
        result = 31 * result + isLimitation.hashCode()
        result = 31 * result + isUsed.hashCode()
        result = 31 * result + lotteryPoolId
        result = 31 * result + lotteryPoolPrizeId
        result = 31 * result + mallGoodsDetailId
        result = 31 * result + mallGoodsId
        result = 31 * result + needPay.hashCode()
        result = 31 * result + num
        result = 31 * result + payStatus.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + price
        result = 31 * result + read.hashCode()
        result = 31 * result + receiveIndateBeginTime.hashCode()
        result = 31 * result + receiveIndateEndTime.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + saGoodsConditionId
        result = 31 * result + saGoodsId
        result = 31 * result + saId
        result = 31 * result + sourceType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + usedTime.hashCode()
        // effectPlayer is handled the same way as goods: null adds 0, and otherwise it adds its
        // own hashCode.
        result = 31 * result + (effectPlayer?.hashCode() ?: 0)
        return result
    }

    // Lists each property as name=value in declaration order. The nested objects appear through
    // their own toString, and a null nested object prints as null.
    override fun toString(): String {
        return "ShinCheerGoodsModel(" +
                "acceValue=$acceValue, " +
                "addressId=$addressId, " +
                "createdTime=$createdTime, " +
                "deleted=$deleted, " +
                "effectPlayerId=$effectPlayerId, " +
                "effectValue=$effectValue, " +
                "goods=$goods, " +
                "goodsCouponId=$goodsCouponId, " +
                "goodsId=$goodsId, " +
                "id=$id, " +
                "indateBeginTime=$indateBeginTime, " +
                "indateEndTime=$indateEndTime, " +
                "isLimitation=$isLimitation, " +
                "isUsed=$isUsed, " +
                "lotteryPoolId=$lotteryPoolId, " +
                "lotteryPoolPrizeId=$lotteryPoolPrizeId, " +
                "mallGoodsDetailId=$mallGoodsDetailId, " +
                "mallGoodsId=$mallGoodsId, " +
                "needPay=$needPay, " +
                "num=$num, " +
                "payStatus=$payStatus, " +
                "playerId=$playerId, " +
                "price=$price, " +
                "read=$read, " +
                "receiveIndateBeginTime=$receiveIndateBeginTime, " +
                "receiveIndateEndTime=$receiveIndateEndTime, " +
                "receivedTime=$receivedTime, " +
                "saGoodsConditionId=$saGoodsConditionId, " +
                "saGoodsId=$saGoodsId, " +
                "saId=$saId, " +
                "sourceType=$sourceType, " +
                "status=$status, " +
                "type=$type, " +
                "updatedTime=$updatedTime, " +
                "usedTime=$usedTime, " +
                "effectPlayer=$effectPlayer" +
                ")"
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Any property that is added or moved must be written here and read in the private constructor
    // at the same position. Otherwise every later read takes the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(acceValue)
        parcel.writeInt(addressId)
        parcel.writeLong(createdTime)
        // Booleans go into the parcel as the int 1 or 0, which the constructor turns back into a
        // Boolean by testing for non-zero.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(effectPlayerId)
        parcel.writeInt(effectValue)
        // writeParcelable records the object's class name before its contents, or records a null,
        // and this is the form that readParcelable in the constructor expects.
        parcel.writeParcelable(goods, flags)
        parcel.writeInt(goodsCouponId)
        parcel.writeInt(goodsId)
        parcel.writeInt(id)
        parcel.writeLong(indateBeginTime)
        parcel.writeLong(indateEndTime)
        parcel.writeInt(if (isLimitation) 1 else 0)
        parcel.writeInt(if (isUsed) 1 else 0)
        parcel.writeInt(lotteryPoolId)
        parcel.writeInt(lotteryPoolPrizeId)
        parcel.writeInt(mallGoodsDetailId)
        parcel.writeInt(mallGoodsId)
        parcel.writeInt(if (needPay) 1 else 0)
        parcel.writeInt(num)
        parcel.writeString(payStatus)
        parcel.writeString(playerId)
        parcel.writeInt(price)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeLong(receiveIndateBeginTime)
        parcel.writeLong(receiveIndateEndTime)
        parcel.writeLong(receivedTime)
        parcel.writeInt(saGoodsConditionId)
        parcel.writeInt(saGoodsId)
        parcel.writeInt(saId)
        parcel.writeString(sourceType)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeLong(updatedTime)
        parcel.writeLong(usedTime)
        // effectPlayer is not written through writeParcelable. A 0 or 1 presence marker comes
        // first, then the raw contents, so no class name is stored and the reader calls
        // ShinCheerEffectModel.CREATOR directly.
        if (effectPlayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because effectPlayer is a mutable property, Kotlin cannot smart-cast it after the
            // null check, so !! is used to reach it.
            effectPlayer!!.writeToParcel(parcel, flags)
        }
    }

    // Naming the companion CREATOR produces the static CREATOR field that Android looks up by
    // reflection when it recreates a Parcelable of this class from a parcel.
    companion object CREATOR : Parcelable.Creator<ShinCheerGoodsModel> {
        /**
         * Each call builds a new instance from the parcel's current read position through the
         * private constructor.
         */
        override fun createFromParcel(parcel: Parcel): ShinCheerGoodsModel {
            return ShinCheerGoodsModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it unparcels an array of these records.
         */
        override fun newArray(size: Int): Array<ShinCheerGoodsModel?> {
            return arrayOfNulls(size)
        }
    }
}
