/*
 * Gathers the creation of every service interface into one factory, where each Create method
 * returns one service type and setContext hands the factory an Android Context. Callers get
 * services through these methods instead of naming an implementation class. The interface itself
 * does not fix whether a Create call builds a new instance or returns a shared one, or whether
 * setContext has to come before any Create call.
 */
package com.neusoft.healthcarebao.serviceinterface;

import android.content.Context;

public interface IServiceFactory {
    public IAppService CreateAppService();

    public IAppUserService CreateAppUserService();

    /**
     * Returns IHospitalService, which covers lookups of all hospitals, single hospitals and
     * sub-hospitals.
     */
    public IHospitalService CreateHospitalService();

    public IDoctorService CreateDoctorService();

    public IDeptService CreateDeptService();

    public IFeedbackService CreateFeedbackService();

    public IVisitService CreateVisitService();

    public IWaitingService CreateWaitingService();

    /**
     * 健康宝服务
     * @return
     */
    public ICloudClinicService CreateCloudClinicService();

    public IAppointmentRegistService CreateAppointmentRegistService();

    public ILocationService CreateLocationService();

    public IAreaShowService CreateAreaShowService();


    /**
     * Returns IHouZenService, whose lookups yield ViewHouzhenInfoDto records.
     */
    public IHouZenService CreateHouZenService();

    public IUserService CreateUserService();

    public ICommonService CreateCommonService();

    public IVisitInpatientService CreateVisitInpatientService();

    public IDoctorIntroduceService CreateDoctorIntroduceService();

    public IDoctorCollectionService CreateDoctorCollectionService();


    public IDaoZenService CreateDaoZenService();
    /**
     * Returns IJiuZenService, whose patient-wide listing is filtered by a DataLoadType.
     */
    public IJiuZenService CreateJiuZenService();

    public ILocaleRegisterService CreateLocaleRegisterService();

    /**
     * This is the only member that does not create a service: it passes an Android Context to the
     * factory and returns nothing.
     */
    public void setContext(Context mContext);

    public IFinanceService CreateFinanceService();

    public IHospitalCardService CreateHospitalCardService();

    public IHospitalManagerService CreateHospitalManagerService();

    public IPacsService CreatePacsService();

    public IDeptIntroduceService CreateDeptIntroduceService();

    /**
     * Returns IPacsLisReportService, whose two report queries both take a user ID and wrap a list
     * in a ResultDto.
     */
    public IPacsLisReportService CreatePacsLisReportService();

    public IHospitalBillService CreateHospitalBillService();


    /**
     * 缴费
     *
     * @return
     */
    public IClinicPayService CreateClinicPayService();

    /**
     * 其他门诊服务（无其他功能，接口化统一创建）
     *
     * @return
     */
    public IFinOprRegisterService CreateFinOprRegisterService();

    /**
     * 手术
     *
     * @return
     */
    public ISurgeryProgressService CreateSurgeryProgressService();

    /**
     * 住院
     * @return
     */
    public IInpatientCostService CreateInpatientCostService();

    /**
     * 挂号公共服务
     * @return
     */
    public IRegisterCommonService CreateRegisterCommon();

    /**
     * 预约挂号服务
     * @return
     */
    public IRegistermentRegist CreateRegistermentRegistService();


    /**
     * 就诊（本次就诊 ）
     * @return
     */
    public ISeeDoctorInfoService CreateSeeDoctorInfoService();
}
