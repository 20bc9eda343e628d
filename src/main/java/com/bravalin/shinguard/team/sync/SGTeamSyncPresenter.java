/*
 * Loads a group's players page by page, keeping only those with both a left and a right shin guard
 * MAC address, and marks players already uploaded to the schedule as Successful. It then syncs the
 * remaining players over BLE. startSync starts a scan and a once-per-second ticker, and every
 * other tick connects pending members, with at most five in flight at a time. Each connected
 * pair's stats are read, merged, turned into a training model and posted to the schedule. The
 * device data is then optionally cleared and the pair disconnected. mMembers holds every member's
 * state, mFilterMembers the members not yet connected, and syncMap the active managers; setGroupId
 * must come before headerRefresh, and setScheduleId before fetchUploadPlayers or startSync.
 */
package com.bravalin.shinguard.team.sync;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.ble.helper.ShinSyncDataUtil;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.SGMemberSyncManager;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamSyncModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SGTeamSyncPresenter extends BasePresenter {

    /**
     * Page size sent to the players endpoint and also used to decide whether another page exists.
     */
    static int PAGE_SIZE = 20;
    private final Activity mActivity;
    /**
     * Bound to the main looper, so the countdown ticker and the delayed result reports run on the
     * main thread.
     */
    protected Handler mHandler;
    /*
     赛程Id
     */
    private int mScheduleId;
    private int mGroupId;
    /**
     * Refilled by headerRefresh; holds only players whose left and right MAC addresses are both
     * non-empty.
     */
    public List<TeamMemberModel> mMembers;
    /**
     * Members still waiting for a connection; syncMemberData removes a member from this list once
     * its pair is connected.
     */
    private List<TeamMemberModel> mFilterMembers = new ArrayList();
    private SGTeamSyncListener mSyncCallback;
    /**
     * Active per-member sync managers keyed by the left MAC address; syncMemberData keeps it at
     * five entries or fewer.
     */
    private final Map<String, SGMemberSyncManager> syncMap = new HashMap<>();
    /**
     * Countdown ticks since startCountdown; even values trigger a connection attempt.
     */
    private int count = 0;
    private int maxCount = 60; /* 蓝牙扫描的时间*/
    /**
     * Zero-based page counter; the request sends mPageIndex + 1 as pageNumber.
     */
    private int mPageIndex;
    private BasePresenter.PresenterListener mListener;

    public SGTeamSyncPresenter(Activity activity) {
        super();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mActivity = activity;
        this.mMembers = new ArrayList<TeamMemberModel>();
    }

    /**
     * Stops scanning, disconnects active managers and stops the ticker, but leaves member states
     * unchanged and does not call onAllSyncFinish.
     */
    public void interruptSync() {
        ShinGuardManager.getInstance().stopScanning();
        clearSyncMap();
        stopCountdown();
    }

    public void setScheduleId(int scheduleId) {
        this.mScheduleId = scheduleId;
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public List<TeamMemberModel> getMembers() {
        return mMembers;
    }

    /**
     * Returns every member whose state is anything other than Successful, including Failure and
     * EmptyData.
     */
    public List<TeamMemberModel> getNeedSyncMembers() {
        List<TeamMemberModel> members = new ArrayList();
        for (TeamMemberModel member : mMembers) {
            if (member.getSyncType() != TeamMemberModel.TeamMemberSyncType.Successful) {
                members.add(member);
            }
        }
        return members;
    }

    public void changeSpareMembers(TeamMemberModel.TeamMemberSyncType type) {
        for (TeamMemberModel member : mMembers) {
            // Relies on the declaration order of TeamMemberSyncType: any state declared no later
            // than Failure is overwritten, and later states are kept.
            if (member.getSyncType().ordinal() <= TeamMemberModel.TeamMemberSyncType.Failure.ordinal()) {
                member.setSyncType(type);
            }
        }
    }

    public void changeNeedSyncType() {
        for (TeamMemberModel member : mMembers) {
            if (member.getSyncType() != TeamMemberModel.TeamMemberSyncType.Successful) {
                member.setSyncType(TeamMemberModel.TeamMemberSyncType.Synchronize);
            }
        }
    }

    /**
     * Matches by player id and updates only the first match; a member with a null player id in
     * mMembers would throw here.
     */
    public void changeSyncType(TeamMemberModel teamMemberModel, TeamMemberModel.TeamMemberSyncType type) {
        for (TeamMemberModel member : mMembers) {
            if (member.getPlayerId().equals(teamMemberModel.getPlayerId())) {
                member.setSyncType(type);
                break;
            }
        }
    }

    /**
     * Resets paging and the list, then fetchPlayers chains page requests and calls the callback
     * once, after the last page or the first failure.
     */
    public void headerRefresh(final BasePresenter.PresenterListener callback) {
        mListener = callback;
        mPageIndex = 0;
        mMembers.clear();
        fetchPlayers();
    }

    /**
     * 获取球员列表
     */
    private void fetchPlayers() {
        // A group id of 0 means no group was set, so the callback gets false and no request is
        // made.
        if (mGroupId == 0) {
            if (mListener != null)
                mListener.completionBlock(false);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);
        String requestUrl = String.format("joy-shinguard/groups/%s/players", mGroupId);
        HttpApiClient.getByAccessToken(mActivity, requestUrl, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean result, JsonObject resp, ErrorCode errorCode) {
                super.onResponse(result, resp, errorCode);
                if (result) {
                    JsonObject dataObject = resp.getAsJsonObject("data");
                    if (dataObject != null) {
                        int total = dataObject.get("total").getAsInt();
                        // New players are only parsed while fewer members are kept than the server
                        // reports in total.
                        if (total > mMembers.size()) {
                            List<TeamMemberModel> playerInfos = new ArrayList();
                            JsonArray playersArray = dataObject.getAsJsonArray("content");
                            if (playersArray != null) {
                                playerInfos = new Gson().fromJson(playersArray, new TypeToken<List<TeamMemberModel>>() { }.getType());
                            }
                            for (TeamMemberModel member : playerInfos) {
                                // Players missing either MAC address are dropped because syncing
                                // needs both guards.
                                if (!TextUtils.isEmpty(member.getMacAddressLeft()) && !TextUtils.isEmpty(member.getMacAddressRight())) {
                                    mMembers.add(member);
                                }
                            }
                        }
                        // Integer division decides whether another page exists; with total 45, 45
                        // / 20 = 2, so page indexes 1 and 2 are fetched after 0, and the chain
                        // stops when mPageIndex reaches 2.
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                            fetchPlayers();
                            return;
                        }
                    }
                }
                // Reached on request failure, on a missing data object, or after the last page.
                if (mListener != null)
                    mListener.completionBlock(result);
            }
        });
    }

    /**
     * Reads the schedule's uploaded items and marks each member whose player id appears there as
     * Successful; other members keep their state.
     */
    public void fetchUploadPlayers(BasePresenter.PresenterListener callback) {
        String requestUrl = String.format("joy-shinguard/groups/schedules/%s/items", mScheduleId);
        HttpApiClient.getByAccessToken(mActivity, requestUrl, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean result, JsonObject resp, ErrorCode errorCode) {
                super.onResponse(result, resp, errorCode);
                List<TeamSyncModel> syncModels = new ArrayList();
                if (result) {
                    JsonArray dataArray = resp.getAsJsonArray("data");
                    if (dataArray != null) {
                        syncModels = new Gson().fromJson(dataArray, new TypeToken<List<TeamSyncModel>>() { }.getType());
                    }
                    if (syncModels.size() > 0) {
                        for (TeamMemberModel member : mMembers) {
                            for (TeamSyncModel syncModel: syncModels) {
                                if (member.getPlayerId().equals(syncModel.getPlayerId())) {
                                    member.setSyncType(TeamMemberModel.TeamMemberSyncType.Successful);
                                }
                            }
                        }
                    }
                }
                // The callback receives the request result even if the data array was missing or
                // empty.
                if (callback != null) {
                    callback.completionBlock(result);
                }
            }
        });
    }

    /**
     * Serializes the model list as the JSON body and posts it under the schedule and player path,
     * using the application context.
     */
    private void pushDataToSchedule(int scheduleId, String playerId, List<ShinTrainModel> models, final BasePresenter.PresenterListener callback) {
        String body = new Gson().toJson(models);
        String requestUrl = String.format("joy-shinguard/groups/schedules/%s/%s/performance", scheduleId, playerId);
        HttpApiClient.postByAccessToken(BaseApp.getInstance(), requestUrl, body, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean result, JsonObject resp, ErrorCode errorCode) {
                super.onResponse(result, resp, errorCode);
                if (callback != null) {
                    callback.completionBlock(result);
                }
            }
        });
    }


    /**
     * Stores the given list itself as mFilterMembers, so that list shrinks as members get
     * connected.
     */
    public void startSync(List<TeamMemberModel> members, SGTeamSyncListener callback) {
        mSyncCallback = callback;
        mFilterMembers = members;
        startScan();
    }

    private void startScan() {
        // Any previous managers are dropped before scanning so the five-slot limit starts empty.
        syncMap.clear();
        ShinGuardManager.getInstance().startScanning();
        startCountdown();
    }

    private void checkScanToSync() {
        // Iterates over a copy because syncMemberData removes connected members from
        // mFilterMembers.
        List<TeamMemberModel> members = new ArrayList(mFilterMembers);
        for (TeamMemberModel member : members) {
            syncMemberData(member);
        }
    }

    /*
     * 同步当前球员的数据。
     * */
    private void syncMemberData(TeamMemberModel memberModel) {
        // A member is connected only when a slot is free and both its guards can be found by
        // ShinGuardManager; otherwise it stays pending and is retried on the next even tick.
        if (syncMap.size() < 5) {
            ScanBleDevice scanLeftDevice = ShinGuardManager.getInstance().getBleDevice(memberModel.getMacAddressLeft());
            ScanBleDevice scanRightDevice = ShinGuardManager.getInstance().getBleDevice(memberModel.getMacAddressRight());
            if (scanLeftDevice != null && scanRightDevice != null) {
                SGMemberSyncManager memberSyncManager = new SGMemberSyncManager(mActivity);
                memberSyncManager.setSyncListener(new SGMemberSyncManager.SGMemberSyncListener() {
                    @Override
                    public void onShinGuardsConnected() {
                        // Reading the stats starts only after both guards are connected.
                        memberSyncManager.syncStatData();
                    }

                    @Override
                    public void onShinGuardsSyncFail() {
                        Log.e("TAG", "onShinGuardsSyncFail: 连接失败" + memberModel.getPlayerName());
                        checkSyncResult(memberModel, TeamMemberModel.TeamMemberSyncType.Failure);
                    }

                    @Override
                    public void onShinGuardsStatSyncData(boolean result, List<JoyShinGuardsStat> statData) {
                        // Leads to one of three results: a failed upload reports Failure, a null
                        // model reports EmptyData after turning the guards off, and a successful
                        // upload either clears the device stats or turns the guards off.
                        JoyShinGuardsStat stat = mergeTrainData(statData);
                        ShinTrainModel trainModel = analysisTrainData(memberModel.getPlayerId(), memberModel.getWeight(), stat);
                        if(trainModel != null) {
                            List<ShinTrainModel> uploadData = new ArrayList<>();
                            uploadData.add(trainModel);
                            pushDataToSchedule(mScheduleId, memberModel.getPlayerId(), uploadData, new PresenterListener() {
                                @Override
                                public void completionBlock(boolean result) {
                                    if(result) {
                                        // The shinguard_data_clear preference defaults to true;
                                        // when it is on, Successful is reported from
                                        // onShinGuardsStatsClean instead of here.
                                        boolean cleanEnabled = DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true);
                                        if (cleanEnabled) {
                                            memberSyncManager.cleanStatData();
                                        } else {
                                            memberSyncManager.turnoff();
                                            // checkSyncResult, which disconnects the manager, runs
                                            // one second after turnoff is issued.
                                            mHandler.postDelayed(() -> checkSyncResult(memberModel, TeamMemberModel.TeamMemberSyncType.Successful), 1000);
                                        }
                                    }  else {
                                        checkSyncResult(memberModel, TeamMemberModel.TeamMemberSyncType.Failure);
                                    }
                                }
                            });
                        } else {
                            memberSyncManager.turnoff();
                            mHandler.postDelayed(() -> checkSyncResult(memberModel, TeamMemberModel.TeamMemberSyncType.EmptyData), 1000);
                        }
                    }

                    @Override
                    public void onShinGuardsStatsClean(boolean result) {
                        // Reports Successful after the clear callback, whatever its result flag
                        // says.
                        memberSyncManager.turnoff();
                        mHandler.postDelayed(() -> checkSyncResult(memberModel, TeamMemberModel.TeamMemberSyncType.Successful), 1000);
                    }
                });
                memberSyncManager.setPhysicalSigns(memberModel.getHeight(), memberModel.getWeight());
                if (syncMap.size() < 5) {
                    // Keyed by the left MAC, which checkSyncResult uses to find and remove this
                    // manager.
                    syncMap.put(memberModel.getMacAddressLeft(), memberSyncManager);
                    memberSyncManager.connect(scanLeftDevice.getBluetoothDevice(), scanRightDevice.getBluetoothDevice());
                    // Removing the member means that an empty syncMap together with an empty
                    // mFilterMembers signals that every member has been handled.
                    mFilterMembers.remove(memberModel);
                }
            }
        }
    }

    /**
     * Merges every later segment into the first element in place, then scores the merged segment;
     * returns null for a null or empty list.
     */
    protected JoyShinGuardsStat mergeTrainData(List<JoyShinGuardsStat> statsList) {
        if (statsList == null || statsList.size() == 0) {
            return null;
        }
        JoyShinGuardsStat mergedSegment = statsList.get(0);
        for (int i = 1; i < statsList.size(); i++) {
            JoyShinGuardsStat segment = statsList.get(i);
            mergedSegment.mergeStats(segment);
        }
        scoreCalculate(mergedSegment);
        return mergedSegment;
    }

    /**
     * The weights add up to 1.0; for example stamina 80, speed 90, explosiveness 70, strength 60
     * and balance 50 give 28 + 22.5 + 17.5 + 3 + 5 = 76.
     */
    protected void scoreCalculate(JoyShinGuardsStat stat) {
        stat.setStaminaScore(scoreForStamina(stat.getDistance(), stat.getTotalTime()));
        stat.setStrengthScore(scoreForStrength(stat.getMaximumPower()));
        stat.setExplosivenessScore(scoreForExplosiveness(stat.getMaximumAcceleration()));
        stat.setBalanceScore(scoreForBalance(stat.getLeftFootednessRatio(), stat.getRightFootednessRatio()));
        stat.setSpeedScore(scoreForSpeed(stat.getMaximumSpeed()));

        double sumScore = stat.getStaminaScore() * 0.35 + stat.getSpeedScore() * 0.25
                + stat.getExplosivenessScore() * 0.25 + stat.getStrengthScore() * 0.05 + stat.getBalanceScore() * 0.1;
        stat.setTotalScore((int) Math.round(sumScore));
    }

    /**
     * Blends distance (90%) and pace (10%). For 6000 m in 3600 s, the pace is 100 m/min and the
     * duration index is 2 (factor 0.3), giving a pace score of 7.5 + 68 + 5.1 = 80.6. The distance
     * score is 85, so 76.5 + 8.06 rounds to 85. The result is capped at 99.
     */
    protected int scoreForStamina(int distanceMeters, int trainSeconds) {
        double runMinute = trainSeconds / 60.0;
        double trainMeterPerMinute = 0.0;
        if (runMinute > 0) {
            trainMeterPerMinute = distanceMeters / runMinute;
        }
        if (runMinute <= 0 || trainMeterPerMinute <= 0) {
            return 0;
        }
        // Duration buckets of 30 minutes: under 30 gives 0.1, under 60 gives 0.2, under 90 gives
        // 0.3, under 120 gives 0.7, and anything longer gives 1.0.
        int durationFactorIndex = (int) Math.floor(runMinute / 30.0);
        double durationFactor = durationFactorIndex == 0 ? 0.1 : (
                durationFactorIndex == 1 ? 0.2 : (
                        durationFactorIndex == 2 ? 0.3 : (
                                durationFactorIndex == 3 ? 0.7 : 1.0
                        )
                )
        );
        double pacedSpeedScore = 0.0;
        if (trainMeterPerMinute <= 45) {
            pacedSpeedScore = (Math.pow(trainMeterPerMinute / 45.0, 2.0) * 48.0) + (durationFactor * 12.0);
        } else if (trainMeterPerMinute <= 65) {
            pacedSpeedScore = ((trainMeterPerMinute - 45.0) * 15.0 / 20.0 + 48.0) + (durationFactor * 12.0);
        } else if (trainMeterPerMinute <= 85) {
            pacedSpeedScore = ((trainMeterPerMinute - 65.0) * 10.0 / 20.0 + 60.0) + (durationFactor * 15.0);
        } else if (trainMeterPerMinute <= 105) {
            pacedSpeedScore = ((trainMeterPerMinute - 85.0) * 10.0 / 20.0 + 68.0) + (durationFactor * 17.0);
        } else {
            pacedSpeedScore = Math.min(99.0, (trainMeterPerMinute - 105.0) * 5.0 / 20.0 + 76.0 + durationFactor * 19.0);
        }
        double distanceScore = 0.0;
        if(distanceMeters < 3000) {
            distanceScore = distanceMeters / 3000.0 * 70.0;
        } else if (distanceMeters < 8000){
            distanceScore = (distanceMeters - 3000) / 5000.0 * 25.0 + 70.0;
        } else {
            // (distanceMeters - 8000) / 8000 is integer division, so 8000 to 15999 m score 95, and
            // 16000 m or more reach the cap of 100.
            distanceScore = Math.min(100, 95 + (distanceMeters - 8000) / 8000 * 5);
        }
        double d = distanceScore * 0.9 + pacedSpeedScore * 0.1;
        d = Math.min(99, Math.round(d));
        return (int) Math.round(d);
    }

    /**
     * Converts km/h to m/s and maps the result to 50 to 75 below 5 m/s, 75 to 85 up to 7 m/s and
     * 90 to 100 above. For example, 20 km/h is 5.56 m/s, which scores 75 + 10 × 0.278^1.2 ≈ 77.
     * Speeds above 9 m/s are treated as 9, and the result is capped at 99.
     */
    protected int scoreForSpeed(int speedKmph) {
        if (speedKmph > 0) {
            double trainSpeed = speedKmph * 1000 / 3600.0;
            if (trainSpeed < 5) {
                trainSpeed = 50.0 + (25.0 * trainSpeed / 5);
            } else if (trainSpeed <= 7) {
                trainSpeed = 75.0 + (10.0 * Math.pow((trainSpeed - 5.0) / (7.0 - 5.0), 1.2));
            } else {
                trainSpeed = 90.0 + (10.0 * Math.pow((Math.min(9.0, trainSpeed) - 7.0) / (9.0 - 7.0), 1.2));
            }
            trainSpeed = Math.min(trainSpeed, 99.0);
            return (int) Math.round(trainSpeed);
        } else {
            return 0;
        }
    }

    /**
     * Scales power by 2800, so 1400 gives 60 + 40 × 0.5^1.2 ≈ 77 and 2800 or more hits the cap of
     * 99; zero or negative power scores 0.
     */
    protected int scoreForStrength(int strength) {
        int score = 0;
        if (strength > 0) {
            double x = strength / 2800.0;
            score = (int) Math.round(60.0 + 40 * Math.pow(x, 1.2));
        }
        return Math.min(score, 99);
    }

    /**
     * Same curve as strength with 6.0 as the scale, so an acceleration of 3 scores about 77 and 6
     * or more scores 99.
     */
    protected int scoreForExplosiveness(double acceleration) {
        int score = 0;
        if (acceleration > 0) {
            double x = acceleration / 6.0;
            score = (int) Math.round(60.0 + 40 * Math.pow(x, 1.2));
        }
        return Math.min(score, 99);
    }

    /**
     * Scores the lesser foot ratio doubled. For left 0.4 and right 0.6, x = 0.8, and 50 + 50 ×
     * 0.8^1.2 ≈ 88. A lesser ratio of 0.5 or more caps at 99, and both ratios being zero scores 0.
     */
    protected int scoreForBalance(double leftFoot, double rightFoot) {
        if(leftFoot == 0 && rightFoot == 0)
            return 0;
        double x = Math.min(leftFoot, rightFoot);
        x = x * 100 / 50.0;
        int score = (int) Math.round(50 + 50 * Math.pow(x, 1.2));
        return Math.min(score, 99);
    }

    /**
     * Ends one member's sync: it releases the manager if one is still registered, records and
     * reports the state, and finishes the whole sync once nothing is active or pending.
     */
    private void checkSyncResult(TeamMemberModel memberModel, TeamMemberModel.TeamMemberSyncType type) {
        Log.e("TAG", "checkSyncResult: into size = " + syncMap.size());
        String macAddress = memberModel.getMacAddressLeft();
        SGMemberSyncManager memberSyncManager = syncMap.get(macAddress);
        if (memberSyncManager != null) {
            memberSyncManager.disconnect();
            memberSyncManager.contextStop();
            this.syncMap.remove(macAddress);
        }
        changeSyncType(memberModel, type);
        if (mSyncCallback != null) {
            mSyncCallback.onSyncFinish(memberModel, type);
        }
        Log.e("TAG", "checkSyncResult: check size = " + syncMap.size());
        if (syncMap.size() == 0 && mFilterMembers.size() == 0) {
            stopCountdown();
            finishSync();
        }
    }

    /**
     * Disconnects and stops each registered manager before emptying the map.
     */
    private void clearSyncMap() {
        for (SGMemberSyncManager suiteManager : syncMap.values()) {
            suiteManager.disconnect();
            suiteManager.contextStop();
        }
        syncMap.clear();
    }

    /**
     * Produces a model only for a non-null segment with a total time above 5. The total time is
     * multiplied by 1000 as milliseconds, so the end time is the sync time plus the segment's
     * duration. The id is a random UUID without hyphens.
     */
    protected ShinTrainModel analysisTrainData(String playerId, int weight, JoyShinGuardsStat statSegment) {

        if (statSegment != null && statSegment.getTotalTime() > 5) {
            long currentMillis = System.currentTimeMillis();
            ShinTrainModel trainModel = new ShinTrainModel();
            trainModel.setId(UUID.randomUUID().toString().replace("-", ""));
            trainModel.setCreateTime(currentMillis);
            trainModel.setPlayerId(playerId);
            trainModel.setStartTime(currentMillis);
            trainModel.setEndTime(Math.max(0L, currentMillis + (statSegment.getTotalTime() * 1000L)));
            Performance performance = new Performance();

            performance.setStamina(ShinSyncDataUtil.assignStamina(statSegment, 15, weight));
            performance.setSpeed(ShinSyncDataUtil.assignSpeed(statSegment, 15));
            performance.setStrength(ShinSyncDataUtil.assignStrength(statSegment, 15));
            performance.setExplosiveness(ShinSyncDataUtil.assignExplosive(statSegment, 15));
            performance.setBalance(ShinSyncDataUtil.assignBalance(statSegment, 15));
            performance.setDexterity(ShinSyncDataUtil.assignDexterity(statSegment, 15));

            trainModel.setScore(performance.getScore(15));
            trainModel.setPerformance(performance);
            return trainModel;
        }
        return null;
    }

    /*
     * 倒计时
     * */
    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            long SystemUpTime = SystemClock.uptimeMillis();
            // Aligns the next tick to the next whole second of uptime; at uptime 12345 ms, next is
            // 13000.
            long next = SystemUpTime + (1000 - SystemUpTime % 1000);
            // Post-increment: after startCountdown sets maxCount to 180, tick values 0 to 180 keep
            // running, and the tick after that finishes the sync, about 181 seconds in total.
            if (count++ > maxCount) {
                stopCountdown();
                finishSync();
                return;
            }
            // Connection attempts run on every even count, roughly every two seconds.
            if (count % 2 == 0) {
                checkScanToSync();
            }
            mHandler.postAtTime(mCountdownTicker, next);
        }
    };

    /**
     * Restarts the tick count and sets the scan window that applies; the first tick runs
     * immediately through post.
     */
    protected void startCountdown() {
        count = 0;
        maxCount = 180; /* 蓝牙扫描的时间*/
        mHandler.post(mCountdownTicker);
    }

    protected void stopCountdown() {
        // Handler.hasCallbacks is only available from API 29, so older versions call
        // removeCallbacks directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mHandler.removeCallbacks(mCountdownTicker);
        } else {
            if (mHandler.hasCallbacks(mCountdownTicker)) {
                mHandler.removeCallbacks(mCountdownTicker);
            }
        }
    }

    /**
     * Called either when the ticker expires or when the last member finishes. It stops scanning,
     * drops every connection and marks members still at or before Failure as Failure, then
     * notifies the listener.
     */
    private void finishSync() {
        ShinGuardManager.getInstance().stopScanning();
        ShinGuardManager.getInstance().disconnectAllDevices();
        clearSyncMap();
        changeSpareMembers(TeamMemberModel.TeamMemberSyncType.Failure);
        if(mSyncCallback != null)
            mSyncCallback.onAllSyncFinish();
    }

    /**
     * onSyncFinish fires once per member result, and onAllSyncFinish fires each time finishSync
     * runs.
     */
    public interface SGTeamSyncListener {
        void onSyncFinish(TeamMemberModel syncModel, TeamMemberModel.TeamMemberSyncType result);
        void onAllSyncFinish();
    }
}
