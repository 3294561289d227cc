/*
 * Static gateway from callers to the asset, payment, withdrawal and task-purchase endpoints: each
 * method packs its arguments, often into a param object, calls the matching method on
 * ApiGenerator.apiManager, and composes RespTransformer with the response class it expects. The
 * paged queries send the page together with Constants.PAGE_SIZE and then unwrap one list field
 * from their response wrapper. The two publishAndBuyTask methods chain
 * CommonRepository.uploadImage calls one after another, collect the returned strings, and pass
 * them to buyTask or buyTaskDetailed when the last upload arrives. The class keeps no fields, so
 * calls share no state.
 */
package com.dalretec.modellib.api;

import com.google.gson.reflect.TypeToken;
import com.dalretec.modellib.data.Constants;
import com.dalretec.modellib.data.model.Asset;
import com.dalretec.modellib.data.model.AssetFlow;
import com.dalretec.modellib.data.model.AssetRecord;
import com.dalretec.modellib.data.model.AssetsConfig;
import com.dalretec.modellib.data.model.BscRecord;
import com.dalretec.modellib.data.model.EquityRecord;
import com.dalretec.modellib.data.model.PayChannel;
import com.dalretec.modellib.data.model.PayStatus;
import com.dalretec.modellib.data.model.PayType;
import com.dalretec.modellib.data.model.TaskBonnus;
import com.dalretec.modellib.data.model.WithdrawType;
import com.dalretec.modellib.data.param.AssetsTransferParam;
import com.dalretec.modellib.data.param.BuyPhoneParam;
import com.dalretec.modellib.data.param.BuyResp;
import com.dalretec.modellib.data.param.BuyTaskParam;
import com.dalretec.modellib.data.param.BuyVipParam;
import com.dalretec.modellib.data.param.TransferParam;
import com.dalretec.modellib.data.param.WithdrawBankParam;
import com.dalretec.modellib.data.param.WithdrawOtherParam;
import com.dalretec.modellib.data.resp.AssetFlowResp;
import com.dalretec.modellib.data.resp.AssetRecordResp;
import com.dalretec.modellib.data.resp.BscRecordResp;
import com.dalretec.modellib.data.resp.EquityRecordResp;
import com.dalretec.modellib.data.resp.TaskBonnusResp;
import com.dalretec.modellib.data.resp.TransferTypeResp;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产仓库
 */

public class AssetRepository
{

    public static Single<TransferTypeResp> queryTransferTypes()
    {
        // The result is whatever RespTransformer produces for TransferTypeResp, with no further
        // unwrapping, unlike the paged list queries below.
        return ApiGenerator.apiManager.queryTransferTypes().compose(RespTransformer.newInstance(TransferTypeResp.class));
    }

    public static Single<VoidObject> transferFunds(int type, String bizCode, String amount, String safeCode)
    {
        // The four arguments go into TransferParam in the same order they arrive; amount stays a
        // String, so no parsing or rounding happens here.
        return ApiGenerator.apiManager.transfer(new TransferParam(type, bizCode, amount, safeCode)).compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<List<AssetRecord>> queryAssetRecords(int page)
    {
        // The transformer yields the AssetRecordResp wrapper, and the flatMap then emits only its
        // assetRecords list, so callers never see the wrapper.
        return ApiGenerator.apiManager.queryAssetRecords(page ,Constants.PAGE_SIZE).compose(RespTransformer.newInstance(AssetRecordResp.class)).flatMap(new Function<AssetRecordResp, SingleSource<? extends List<AssetRecord>>>()
        {
            @Override
            public SingleSource<? extends List<AssetRecord>> apply(AssetRecordResp resp) throws Exception
            {
                // Single.just rejects null, so a wrapper whose assetRecords is null ends this
                // Single with a NullPointerException instead of emitting an empty list.
                return Single.just(resp.assetRecords);
            }
        });
    }

    /**
     * Same unwrap pattern as queryAssetRecords, taking equityRecords from EquityRecordResp; a null
     * list there likewise ends in an error.
     */
    public static Single<List<EquityRecord>> queryEquityRecords(int page)
    {
        // The page size is fixed at 10.
        return ApiGenerator.apiManager.queryEquityRecords(page ,Constants.PAGE_SIZE).compose(RespTransformer.newInstance(EquityRecordResp.class)).flatMap(new Function<EquityRecordResp, SingleSource<? extends List<EquityRecord>>>()
        {
            @Override
            public SingleSource<? extends List<EquityRecord>> apply(EquityRecordResp resp) throws Exception
            {
                return Single.just(resp.equityRecords);
            }
        });
    }

    /**
     * Same unwrap pattern, taking bscRecords from BscRecordResp.
     */
    public static Single<List<BscRecord>> queryBscRecords(int page)
    {
        // The page size is fixed at 10.
        return ApiGenerator.apiManager.queryBscRecords(page ,Constants.PAGE_SIZE).compose(RespTransformer.newInstance(BscRecordResp.class)).flatMap(new Function<BscRecordResp, SingleSource<? extends List<BscRecord>>>()
        {
            @Override
            public SingleSource<? extends List<BscRecord>> apply(BscRecordResp resp) throws Exception
            {
                return Single.just(resp.bscRecords);
            }
        });
    }

    /**
     * bizType is sent unchanged; the response is typed as a plain list with no wrapper to unwrap.
     */
    public static Single<List<PayType>> queryPayTypes(int bizType)
    {
        // The empty anonymous TypeToken subclass records List<PayType> as its generic superclass
        // argument; its Class object, not the token's Type, is what reaches the transformer.
        return ApiGenerator.apiManager.queryPayTypes(bizType).compose(RespTransformer.newInstance(new TypeToken<List<PayType>>()
        {}.getClass()));
    }

    public static Single<List<PayChannel>> queryPayChannels()
    {
        // Same anonymous-TypeToken pattern as queryPayTypes, for a list of PayChannel.
        return ApiGenerator.apiManager.queryPayChannels().compose(RespTransformer.newInstance(new TypeToken<List<PayChannel>>()
        {}.getClass()));
    }

    /**
     * Both buyPhone overloads call the same apiManager.buyPhone endpoint and differ only in which
     * BuyPhoneParam constructor fills the body; here accountType takes the second slot, which the
     * short overload fills with payType.
     */
    public static Single<BuyResp> buyPhoneDetailed(String id,
                                       int accountType,
                                       String provName,
                                       String provId,
                                       String operName,
                                       String operId,
                                       String cityName,
                                       String cityId,
                                       String tradeSource,
                                       String channelId,
                                       String countyId,
                                       String countyName,
                                       String accessToken,
                                       String spreadCode)
    {
        return ApiGenerator.apiManager.buyPhone(new BuyPhoneParam(id, accountType, provName, provId, operName, operId, cityName, cityId, tradeSource, channelId, countyId, countyName, accessToken, spreadCode)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    public static Single<BuyResp> buyPhone(String id,
                                       int payType,
                                       String channelId,
                                       String accessToken,
                                       String spreadCode)
    {
        // Only five fields are set, through the short BuyPhoneParam constructor.
        return ApiGenerator.apiManager.buyPhone(new BuyPhoneParam(id, payType, channelId, accessToken, spreadCode)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    public static Single<BuyResp> buyVip(int day, int payType, String channelId, String accessToken)
    {
        // Short form of the VIP purchase; the detailed variant adds biz code, trade source and
        // region fields through the larger BuyVipParam constructor.
        return ApiGenerator.apiManager.buyVip(new BuyVipParam(day, payType, channelId, accessToken)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    public static Single<BuyResp> buyVipDetailed(int day, int payType, String bizCode, String tradeSource, String channelId, String countyId, String countyName, String accessToken, String spreadCode, String provId, String provName, String cityId, String cityName)
    {
        return ApiGenerator.apiManager.buyVip(new BuyVipParam(day, payType, bizCode, tradeSource, channelId, countyId, countyName, accessToken, spreadCode, provId, provName, cityId, cityName)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    /**
     * Builds exactly the same BuyVipParam as buyVipDetailed, but sends it to apiManager.confirmPay
     * instead of apiManager.buyVip, so the same arguments reach a different endpoint.
     */
    public static Single<BuyResp> confirmVipPay(int day, int payType, String bizCode, String tradeSource, String channelId, String countyId, String countyName, String accessToken, String spreadCode, String provId, String provName, String cityId, String cityName)
    {
        return ApiGenerator.apiManager.confirmPay(new BuyVipParam(day, payType, bizCode, tradeSource, channelId, countyId, countyName, accessToken, spreadCode, provId, provName, cityId, cityName)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    /**
     * Uploads every image first, then places the task order with the strings the uploads return.
     * The returned Flowable emits one BuyResp per image: all but the last are blank placeholders,
     * and the last is the real order result.
     */
    public static Flowable<BuyResp> publishAndBuyTaskDetailed(final String code,
                                                       final String countyId,
                                                       final String countyName,
                                                       final int inputNumber,
                                                       final List<String> imagePath,
                                                       final String inputNumber1,
                                                       final String inputNumber2,
                                                       final String channelId,
                                                       final String accessToken,
                                                       final String spreadCode,
                                                       final String provinceId,
                                                       final String provinceName,
                                                       final String cityId,
                                                       final String cityName,
                                                       final String message,
                                                       final String province)
    {
        // imagePath.get(0) throws IndexOutOfBoundsException on an empty list, and an NPE on a null
        // one, at call time before anything is subscribed.
        Flowable<String> flowable = CommonRepository.uploadImage(imagePath.get(0), "publish").toFlowable();
        // concatWith subscribes each upload only after the previous one completes, so uploads run
        // one at a time and their results come out in imagePath order.
        for (int i = 1; i < imagePath.size(); i++) {
            flowable = flowable.concatWith( CommonRepository.uploadImage(imagePath.get(i), "publish").toFlowable());
        }
        // Created once per call rather than per subscription, so its contents persist across
        // subscriptions of the same returned Flowable; it is presized to the image count.
        final List<String> uploaded = new ArrayList<>(imagePath.size());
        // doOnNext runs before the flatMap function for the same item, so by the time the last
        // upload result is mapped, uploaded already holds every result.
        return  flowable.doOnNext(new Consumer<String>()
        {

            @Override
            public void accept(String result) throws Exception
            {
                uploaded.add(result);
            }
        }).flatMap(new Function<String, Publisher<BuyResp>>()
        {
            @Override
            public Publisher<BuyResp> apply(String result) throws Exception
            {
                // Only place the order once every image has been uploaded
                if(uploaded.size() == imagePath.size()){
                    // uploaded, not imagePath, is passed as the image list, so the order carries
                    // the upload results in the original order; if any upload fails, the error
                    // ends the stream and no order is placed.
                    return buyTaskDetailed(code, countyId, countyName, inputNumber, uploaded, inputNumber1, inputNumber2, channelId, accessToken, spreadCode, provinceId, provinceName, cityId, cityName, message, province).toFlowable();
                }else{
                    // Placeholder for an upload that is not the last; with 3 images the subscriber
                    // gets two blank BuyResp objects and then the buyTaskDetailed result, so it
                    // must skip the blanks.
                    return Flowable.just(new BuyResp());
                }
            }
        });
    }


    /**
     * Short form of publishAndBuyTaskDetailed: the same sequential upload chain, the same per-call
     * uploaded list and the same placeholder emissions, finishing with buyTask instead.
     */
    public static Flowable<BuyResp> publishAndBuyTask(final String code,
                                               final String spreadCode,
                                               final String accessToken,
                                               final int inputNumber,
                                               final List<String> imagePath,
                                               final String inputNumber1,
                                               final String inputNumber2)
    {
        // Empty or null imagePath fails here at call time, as in the detailed version.
        Flowable<String> flowable = CommonRepository.uploadImage(imagePath.get(0), "publish").toFlowable();
        for (int i = 1; i < imagePath.size(); i++) {
            flowable = flowable.concatWith( CommonRepository.uploadImage(imagePath.get(i), "publish").toFlowable());
        }
        final List<String> uploaded = new ArrayList<>(imagePath.size());
        return  flowable.doOnNext(new Consumer<String>()
        {

            @Override
            public void accept(String result) throws Exception
            {
                uploaded.add(result);
            }
        }).flatMap(new Function<String, Publisher<BuyResp>>()
        {
            @Override
            public Publisher<BuyResp> apply(String result) throws Exception
            {
                // Only place the order once every image has been uploaded
                if(uploaded.size() == imagePath.size()){
                    // Reached only when the last upload result arrives; for a single image there
                    // are no placeholders and this is the only emission.
                    return buyTask(code, spreadCode, accessToken, inputNumber, uploaded, inputNumber1, inputNumber2).toFlowable();
                }else{
                    // Blank placeholder for each earlier upload; callers tell it apart from the
                    // real order result only by its contents.
                    return Flowable.just(new BuyResp());
                }
            }
        });
    }

    /**
     * imagePath is expected to hold strings already returned by uploads; the publish methods pass
     * their uploaded list here.
     */
    public static Single<BuyResp> buyTaskDetailed(String code,
                                              String countyId,
                                              String countyName,
                                              int inputNumber,
                                              List<String> imagePath,
                                              String inputNumber1,
                                              String inputNumber2,
                                              String channelId,
                                              String accessToken,
                                              String spreadCode,
                                              String provinceId,
                                              String provinceName,
                                              String cityId,
                                              String cityName,
                                              String message,
                                              String province)
    {

        // BuyTaskParam takes its arguments in a different order from this method: imagePath comes
        // third, before countyName, so a change to either signature must keep the two aligned.
        return ApiGenerator.apiManager.buyTask(new BuyTaskParam(code, countyId, imagePath, countyName, inputNumber, inputNumber1 ,inputNumber2, channelId, accessToken, spreadCode, provinceId, provinceName, cityId, cityName, message ,province)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    public static Single<BuyResp> buyTask(String code,
                                      String spreadCode,
                                      String accessToken,
                                      int inputNumber,
                                      List<String> imagePath,
                                      String inputNumber1,
                                      String inputNumber2)
    {
        // This shorter BuyTaskParam constructor also reorders: spreadCode second, imagePath third,
        // then accessToken ahead of inputNumber.
        return ApiGenerator.apiManager.buyTask(new BuyTaskParam(code, spreadCode, imagePath, accessToken, inputNumber, inputNumber1, inputNumber2)).compose(RespTransformer.newInstance(BuyResp.class));
    }

    public static Single<PayStatus> queryPayStatus(String tradeNo)
    {
        // tradeNo goes to the endpoint unchanged; the PayStatus it returns is whatever the
        // transformer yields.
        return ApiGenerator.apiManager.queryPayStatus(tradeNo).compose(RespTransformer.newInstance(PayStatus.class));
    }

    public static Single<List<WithdrawType>> queryWithdrawTypes()
    {
        // Same anonymous-TypeToken pattern as queryPayTypes, for WithdrawType.
        return ApiGenerator.apiManager.queryWithdrawTypes().compose(RespTransformer.newInstance(new TypeToken<List<WithdrawType>>()
        {}.getClass()));
    }
    /**
     * Calls a separate endpoint but expects the same List<WithdrawType> element type as
     * queryWithdrawTypes.
     */
    public static Single<List<WithdrawType>> queryWithdrawBscTypes()
    {
        return ApiGenerator.apiManager.queryWithdrawBscTypes().compose(RespTransformer.newInstance(new TypeToken<List<WithdrawType>>()
        {}.getClass()));
    }

    public static Single<VoidObject> withdrawBank(int type, String cardNum, String cardOwner, String branchBankName, String province, String city, String password, String code)
    {
        // The eight arguments go into WithdrawBankParam in the same order; success carries no
        // payload, so the result is a VoidObject.
        return ApiGenerator.apiManager.withdrawBank(new WithdrawBankParam(type, cardNum, cardOwner, branchBankName, province, city, password, code)).compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<VoidObject> withdrawOther(int type, String account, String realName, String password, String province, String city)
    {
        // Withdrawal to a non-bank account: the same param-object pattern with fewer fields and no
        // verification code argument.
        return ApiGenerator.apiManager.withdrawOther(new WithdrawOtherParam(type, account, realName, password, province, city)).compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<AssetsConfig> queryWithdrawConfig(int type)
    {
        // queryWithdrawConfig and queryOtherAssetsConfig share the AssetsConfig result type but
        // call different endpoints, each keyed by type.
        return ApiGenerator.apiManager.queryWithdrawConfig(type).compose(RespTransformer.newInstance(AssetsConfig.class));
    }

    public static Single<AssetsConfig> queryOtherAssetsConfig(int type)
    {
        return ApiGenerator.apiManager.queryOtherAssetsConfig(type).compose(RespTransformer.newInstance(AssetsConfig.class));
    }

    public static Single<VoidObject> transferAssets(String channelId, String assetsCode, String amount, String code, String accessToken, int type)
    {
        // The argument order matches AssetsTransferParam's, with type last; amount stays a String.
        return ApiGenerator.apiManager.transferAssets(new AssetsTransferParam(channelId, assetsCode, amount, code, accessToken, type)).compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<List<Asset>> queryAssets()
    {
        // Same anonymous-TypeToken pattern, for a list of Asset.
        return ApiGenerator.apiManager.queryAssets().compose(RespTransformer.newInstance(new TypeToken<List<Asset>>()
        {}.getClass()));
    }

    public static Single<List<TaskBonnus>> queryTaskBonnus(int type, int page)
    {
        // Paged by page and Constants.PAGE_SIZE and filtered by type; the flatMap keeps only the
        // bonnuses list from TaskBonnusResp.
        return ApiGenerator.apiManager.queryTaskBonnus(type, page, Constants.PAGE_SIZE).compose(RespTransformer.newInstance(TaskBonnusResp.class)).flatMap(new Function<TaskBonnusResp, SingleSource<? extends List<TaskBonnus>>>()
        {
            @Override
            public SingleSource<? extends List<TaskBonnus>> apply(TaskBonnusResp resp) throws Exception
            {
                // A null bonnuses list ends the Single with an error, because Single.just rejects
                // null.
                return Single.just(resp.bonnuses);
            }
        });
    }

    public static Single<List<AssetFlow>> queryAssetFlow(int type, int page)
    {
        // Same paged, type-filtered unwrap as queryTaskBonnus, taking assetFlows from
        // AssetFlowResp.
        return ApiGenerator.apiManager.queryAssetFlow(type, page, Constants.PAGE_SIZE).compose(RespTransformer.newInstance(AssetFlowResp.class)).flatMap(new Function<AssetFlowResp, SingleSource<? extends List<AssetFlow>>>()
        {
            @Override
            public SingleSource<? extends List<AssetFlow>> apply(AssetFlowResp resp) throws Exception
            {
                // As with the other paged queries, a null assetFlows list ends the Single with a
                // NullPointerException.
                return Single.just(resp.assetFlows);
            }
        });
    }

}
