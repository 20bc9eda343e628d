/*
 * Keeps the profile data shown on a person's home view and moves it through Android Parcels. An
 * instance starts from its constructor defaults. setupWith(UserInfo) then overwrites identity and
 * card fields, and setupWith(UserStats) forwards to the nested stats object. writeToParcel writes
 * every field in one fixed order, and CREATOR.createFromParcel reads them back in that same order,
 * passing the nested score, stats and rank models to their own parcel code. Adding, removing or
 * reordering a field therefore means editing both methods together.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.os.Parcel
import android.os.Parcelable
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats

/**
 * Every constructor parameter has a default, so FlutterPersonHomeModel() builds an empty model,
 * except that cardTplType starts as "CARD_TYPE_1" rather than empty.
 */
data class FlutterPersonHomeModel(
    var playerId: String = "",
    var avatar: String = "",
    var name: String = "",
    var position: String? = null,
    var shirtNumber: Int = 0,
    var priorityGroupId: Int = 0,
    var priorityGroupName: String? = null,
    var priorityGroupLogo: String? = null,
    var cardProfileUrl: String? = null,
    var cardTplType: String = "CARD_TYPE_1",
    var fansNum: Int = 0,
    var followNum: Int = 0,
    var valuation: Double = 0.0,
    var descriptionText: String? = null,
    var totalPopularity: Double = 0.0,
    var saPopularity: Double = 0.0,
    var starCardScores: FlutterPlayerScoreModel = FlutterPlayerScoreModel(),
    var maxPlayerScore: FlutterPlayerScoreModel = FlutterPlayerScoreModel(),
    var averagePlayerScore: FlutterPlayerScoreModel = FlutterPlayerScoreModel(),
    var playerStats: FlutterPlayerStats = FlutterPlayerStats(),
    var showTrainData: Boolean = true,
    var hasShinguard: Boolean = false,
    var followingRelation: String = "",
    var prePopularityRankModel: PopularityRankModel? = null,
    var popularityRankModel: PopularityRankModel? = null
): Parcelable {
    /**
     * Merges UserInfo into this model. A null source field keeps the current value, so repeated
     * calls overwrite only what the source supplies. fansNum, valuation, the popularity values and
     * the rank models are never touched here.
     */
    fun setupWith(userInfo: UserInfo) {
        playerId = userInfo.userId ?: playerId
        avatar = userInfo.avatar ?: avatar
        name = userInfo.name ?: name
        // cardPosition is stored as its toString() text, so position holds a string form rather
        // than the source object.
        position = userInfo.cardPosition?.toString() ?: position
        // shirtNumber and priorityGroupId have no null fallback and are always overwritten.
        // priorityGroupId goes through toInt() to fit the Int field.
        shirtNumber = userInfo.shirtNumber
        priorityGroupId = userInfo.priorityGroupId.toInt()
        priorityGroupName = userInfo.priorityGroupName ?: priorityGroupName
        priorityGroupLogo = userInfo.priorityGroupLogo ?: priorityGroupLogo
        cardProfileUrl = userInfo.cardProfileUrl ?: cardProfileUrl
        cardTplType = userInfo.cardTplType ?: cardTplType
        descriptionText = userInfo.description ?: descriptionText
    }

    /**
     * Delegates to playerStats.setupWith, and none of this model's own fields are reassigned.
     */
    fun setupWith(userStats: UserStats) {
        playerStats.setupWith(userStats)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the wire format. createFromParcel must read the same types in the same
     * sequence, or every later value is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playerId)
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeString(position)
        dest.writeInt(shirtNumber)
        dest.writeInt(priorityGroupId)
        dest.writeString(priorityGroupName)
        dest.writeString(priorityGroupLogo)
        dest.writeString(cardProfileUrl)
        dest.writeString(cardTplType)
        dest.writeInt(fansNum)
        dest.writeInt(followNum)
        dest.writeDouble(valuation)
        dest.writeString(descriptionText)
        dest.writeDouble(totalPopularity)
        dest.writeDouble(saPopularity)
        // The four nested models write themselves inline with no presence marker, which works
        // because these properties are non-null.
        starCardScores.writeToParcel(dest, flags)
        maxPlayerScore.writeToParcel(dest, flags)
        averagePlayerScore.writeToParcel(dest, flags)
        playerStats.writeToParcel(dest, flags)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (showTrainData) 1 else 0)
        dest.writeInt(if (hasShinguard) 1 else 0)
        dest.writeString(followingRelation)
        // A 0/1 flag comes before each nullable rank model so the reader knows whether a payload
        // follows. For null, only the 0 is written.
        dest.writeInt(if (prePopularityRankModel == null) 0 else 1)
        prePopularityRankModel?.writeToParcel(dest, flags)
        dest.writeInt(if (popularityRankModel == null) 0 else 1)
        popularityRankModel?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FlutterPersonHomeModel> {
        /**
         * Reads the fields back in the order writeToParcel wrote them and passes them to the
         * constructor by name.
         */
        override fun createFromParcel(parcel: Parcel): FlutterPersonHomeModel {
            // The !! asserts that strings written from non-null properties come back non-null. A
            // parcel holding null at these positions throws NullPointerException here.
            val playerId = parcel.readString()!!
            val avatar = parcel.readString()!!
            val name = parcel.readString()!!
            val position = parcel.readString()
            val shirtNumber = parcel.readInt()
            val priorityGroupId = parcel.readInt()
            val priorityGroupName = parcel.readString()
            val priorityGroupLogo = parcel.readString()
            val cardProfileUrl = parcel.readString()
            val cardTplType = parcel.readString()!!
            val fansNum = parcel.readInt()
            val followNum = parcel.readInt()
            val valuation = parcel.readDouble()
            val description = parcel.readString()
            val totalPopularity = parcel.readDouble()
            val saPopularity = parcel.readDouble()
            val starCardScores = FlutterPlayerScoreModel.CREATOR.createFromParcel(parcel)
            val maxPlayerScore = FlutterPlayerScoreModel.CREATOR.createFromParcel(parcel)
            val averagePlayerScore = FlutterPlayerScoreModel.CREATOR.createFromParcel(parcel)
            val playerStats = FlutterPlayerStats.CREATOR.createFromParcel(parcel)
            val showTrainData = parcel.readInt() != 0
            val hasShinguard = parcel.readInt() != 0
            val followingRelation = parcel.readString()!!
            // A flag of 0 yields null without reading a payload, and any other value reads a
            // PopularityRankModel from the data that follows.
            val prePopularityRankModel = if (parcel.readInt() == 0) null else PopularityRankModel.CREATOR.createFromParcel(parcel)
            val popularityRankModel = if (parcel.readInt() == 0) null else PopularityRankModel.CREATOR.createFromParcel(parcel)

            return FlutterPersonHomeModel(
                playerId = playerId,
                avatar = avatar,
                name = name,
                position = position,
                shirtNumber = shirtNumber,
                priorityGroupId = priorityGroupId,
                priorityGroupName = priorityGroupName,
                priorityGroupLogo = priorityGroupLogo,
                cardProfileUrl = cardProfileUrl,
                cardTplType = cardTplType,
                fansNum = fansNum,
                followNum = followNum,
                valuation = valuation,
                descriptionText = description,
                totalPopularity = totalPopularity,
                saPopularity = saPopularity,
                starCardScores = starCardScores,
                maxPlayerScore = maxPlayerScore,
                averagePlayerScore = averagePlayerScore,
                playerStats = playerStats,
                showTrainData = showTrainData,
                hasShinguard = hasShinguard,
                followingRelation = followingRelation,
                prePopularityRankModel = prePopularityRankModel,
                popularityRankModel = popularityRankModel
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel uses when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<FlutterPersonHomeModel?> {
            return arrayOfNulls(size)
        }
    }
}
