/*
 * Implements IServiceFactory by handing out HTTP-backed service objects, each built with the
 * Context this factory holds. Every Create call makes a new instance; nothing is cached or shared
 * between calls. Several Create methods return null, so callers of those must check the result
 * before use. The context can come from the constructor or be set later through setContext, and
 * each service captures whatever context is held at the moment it is created.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.serviceinterface.IAppService;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.serviceinterface.IAreaShowService;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;
import com.neusoft.healthcarebao.serviceinterface.IDaoZenService;
import com.neusoft.healthcarebao.serviceinterface.IDeptIntroduceService;
import com.neusoft.healthcarebao.serviceinterface.IDeptService;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.serviceinterface.IDoctorIntroduceService;
import com.neusoft.healthcarebao.serviceinterface.IDoctorService;
import com.neusoft.healthcarebao.serviceinterface.IFeedbackService;
import com.neusoft.healthcarebao.serviceinterface.IFinOprRegisterService;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.serviceinterface.IHospitalBillService;
import com.neusoft.healthcarebao.serviceinterface.IHospitalCardService;
import com.neusoft.healthcarebao.serviceinterface.IHospitalManagerService;
import com.neusoft.healthcarebao.serviceinterface.IHospitalService;
import com.neusoft.healthcarebao.serviceinterface.IHouZenService;
import com.neusoft.healthcarebao.serviceinterface.IInpatientCostService;
import com.neusoft.healthcarebao.serviceinterface.IJiuZenService;
import com.neusoft.healthcarebao.serviceinterface.ILocaleRegisterService;
import com.neusoft.healthcarebao.serviceinterface.ILocationService;
import com.neusoft.healthcarebao.serviceinterface.IPacsLisReportService;
import com.neusoft.healthcarebao.serviceinterface.IPacsService;
import com.neusoft.healthcarebao.serviceinterface.IRegisterCommonService;
import com.neusoft.healthcarebao.serviceinterface.IRegistermentRegist;
import com.neusoft.healthcarebao.serviceinterface.ISeeDoctorInfoService;
import com.neusoft.healthcarebao.serviceinterface.IServiceFactory;
import com.neusoft.healthcarebao.serviceinterface.ISurgeryProgressService;
import com.neusoft.healthcarebao.serviceinterface.IUserService;
import com.neusoft.healthcarebao.serviceinterface.IVisitInpatientService;
import com.neusoft.healthcarebao.serviceinterface.IVisitService;
import com.neusoft.healthcarebao.serviceinterface.IWaitingService;

public class HttpServiceFactory implements IServiceFactory {
	/**
	 * Passed into every service created; null until set when the no-argument constructor is used.
	 */
	private Context context;


	/**
	 * Leaves context null, so setContext has to be called before any Create method if the services
	 * need a context.
	 */
	public HttpServiceFactory() {

	}

	public HttpServiceFactory(Context context) {
		this.context = context;
	}

	@Override
	public IUserService CreateUserService() {
		// Returns a new instance on each call; two calls give two independent services.
		return new UserService(context);
	}


    @Override
    public void setContext(Context context) {
        // Only services created after this call receive the new context; ones already handed out
        // keep the one they were built with.
        this.context = context;
    }

    @Override
    public IAreaShowService CreateAreaShowService() {
        // Returns null; callers must check before use.
        return null;
    }

	@Override
	public IRegisterCommonService CreateRegisterCommon() {
		// The interface method name has no "Service" suffix, unlike the other Create methods.
		return new RegisterCommonService(context);
	}


    @Override
    public IDaoZenService CreateDaoZenService() {
        return new DaoZenService(context);
    }

    @Override
    public IDeptService CreateDeptService() {
        return new DeptService(context);
    }

    @Override
    public IDoctorService CreateDoctorService() {
        return new DoctorService(context);
    }

    @Override
    public IHospitalService CreateHospitalService() {
        return new HospitalService(context);
    }

    @Override
    public IHouZenService CreateHouZenService() {
        return new HouZenService(context);
    }

    @Override
    public IJiuZenService CreateJiuZenService() {
        // Returns null; callers must check before use.
        return null;
    }
	@Override
	public IAppointmentRegistService CreateAppointmentRegistService() {
		return new AppointmentRegistService(context);
	}

    @Override
    public IRegistermentRegist CreateRegistermentRegistService() {
        return new RegistermentRegistService(context);
    }


    @Override
    public ISeeDoctorInfoService CreateSeeDoctorInfoService() {
        // Returns null; callers must check before use.
        return null;
    }

    @Override
    public ICommonService CreateCommonService() {
        return new CommonService(context);
    }

    @Override
    public IDeptIntroduceService CreateDeptIntroduceService() {
        return new DeptIntroduceService(context);
    }

    @Override
    public IDoctorIntroduceService CreateDoctorIntroduceService() {
        return new DoctorIntroduceService(context);
    }

    @Override
    public IDoctorCollectionService CreateDoctorCollectionService() {
        return new DoctorCollectionService(context);
    }

    @Override
    public IFinOprRegisterService CreateFinOprRegisterService() {
        // The interface and the class names differ: IFinOprRegisterService is served by
        // OutpatientRegisterService.
        return new OutpatientRegisterService(context);
    }

    @Override
    public IAppService CreateAppService() {
        // Returns null; callers must check before use.
        return null;
    }

    @Override
    public ILocationService CreateLocationService() {
        // Returns null; callers must check before use.
        return null;
    }

    @Override
    public IFeedbackService CreateFeedbackService(){
		return new FeedbackService(context);
	}

    @Override
    public ILocaleRegisterService CreateLocaleRegisterService() {
        // Returns null; callers must check before use.
        return null;
    }

    @Override
    public IHospitalManagerService CreateHospitalManagerService() {
        return new HospitalManagerService(context);
    }

    /**
     * Not part of IServiceFactory; it builds the same object as CreateHospitalManagerService and
     * is reachable only through this class type.
     */
    public IHospitalManagerService HospitalManagerService() {
        return new HospitalManagerService(context);
    }

    @Override
    public IPacsService CreatePacsService() {
        return new PacsService(context);
    }

	@Override
	public IVisitService CreateVisitService() {
		// Like every non-null Create method, this passes only the context; any other setup happens
		// inside the service's own constructor.
		return new VisitService(context);
	}

	@Override
	public IHospitalBillService CreateHospitalBillService() {
        return new HospitalBillService(context);
	}

    @Override
    public IVisitInpatientService CreateVisitInpatientService() {
        return new VisitInpatientService(context);
    }

    @Override
    public IInpatientCostService CreateInpatientCostService() {
        return new InpatientCostService(context);
    }

	@Override
	public IWaitingService CreateWaitingService() {
		return new WaitingService(context);
	}

	@Override
	public ISurgeryProgressService CreateSurgeryProgressService() {
		return new SurgeryProgressService(context);
	}

	@Override
	public IPacsLisReportService CreatePacsLisReportService() {
		return new PacsLisReportService(context);
	}

	@Override
	public IClinicPayService CreateClinicPayService() {
		return new ClinicPayService(context);
	}
	
	@Override
	public IFinanceService CreateFinanceService() {
		return new FinanceService(context);
	}
	
	@Override
	public IAppUserService	CreateAppUserService(){
		return new AppUserService(context);
	}

	@Override
	public ICloudClinicService CreateCloudClinicService() {
		return new CloudClinicService(context);
	}

	@Override
	public IHospitalCardService CreateHospitalCardService() {
		// Last factory method; adding a service means adding a Create method to IServiceFactory
		// and implementing it here.
		return new HospitalCardService(context);
	}
}
