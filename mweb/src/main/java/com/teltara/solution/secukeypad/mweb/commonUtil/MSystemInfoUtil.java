/*
 * Reads CPU, network and operating-system details through the Sigar library and returns each as a
 * string, either with fields joined by "|" or as a fixed error code. One instance, created when
 * the class loads, is handed out by getInstance. The inherited sigar handle serves the CPU and MAC
 * queries. output is empty.
 */
package com.teltara.solution.secukeypad.mweb.commonUtil;

import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.OperatingSystem;
import org.hyperic.sigar.SigarException;
import org.hyperic.sigar.cmd.SigarCommandBase;

/**
 * ∏”Ω≈¡§∫∏  ±‚¥… ∞¸∑√«— Ø∆ΜΩM
 */
public class MSystemInfoUtil extends SigarCommandBase {
	
	/**
	 * Every getInstance caller gets this same object, so all callers share its inherited sigar
	 * handle.
	 */
	private static MSystemInfoUtil sharedInstance= new MSystemInfoUtil();
	
	public static MSystemInfoUtil getInstance(){
		return sharedInstance;
	}
	
	public void output(String[] args) throws SigarException {		
	}
	
	public String getCPUInfo(){
		
		String	CpuInfoStr ="";
		
		try {
	    	  CpuInfo[] cpus = sigar.getCpuInfoList();
			  // Only the first CPU entry is reported, and a null entry gives the same ERR-1000 as
			  // a SigarException.
			  CpuInfo cpu = cpus[0];
		      
			  if(cpu == null){
				  return "ERR-1000";
			  }
		      // Fields run vendor|model|coresPerSocket|totalCores, so a single-socket four-core
		      // chip ends in "|4|4".
		      CpuInfoStr =cpu.getVendor();
		      CpuInfoStr =CpuInfoStr + "|" + cpu.getModel();
		      CpuInfoStr =CpuInfoStr + "|" + cpu.getCoresPerSocket();
		      CpuInfoStr =CpuInfoStr + "|" + cpu.getTotalCores();
		      
		} catch (SigarException se) {
			CpuInfoStr = "ERR-1000";
			se.printStackTrace();
		}
		return CpuInfoStr;
	}
	
	public String getMacAddress(){
		
		String	MacAddressStr ="";
		
		try {
		     	  NetInterfaceConfig config = sigar.getNetInterfaceConfig(null);
		     	  
		     	  if(config == null){
					  return "ERR-1001";
				  }
		      
		 		  // Only the hardware address is returned, and both a null config and a
		 		  // SigarException yield ERR-1001.
		 		  MacAddressStr = config.getHwaddr();
		      
		} catch (SigarException se) {
			MacAddressStr ="ERR-1001";
			se.printStackTrace();
		}
		return MacAddressStr;
	}
	
	public String getOSInfo(){
		OperatingSystem OS = OperatingSystem.getInstance();
		String OSInfoStr = "";
		
		if(OS == null){
			return "ERR-1002";
		}
		// Twelve fields are joined in fixed order starting with arch, and a null instance is the
		// only path to ERR-1002.
		OSInfoStr = OS.getArch();
		OSInfoStr = OSInfoStr + "|" + OS.getCpuEndian();
		OSInfoStr = OSInfoStr + "|" + OS.getDataModel();
		OSInfoStr = OSInfoStr + "|" + OS.getDescription();
		OSInfoStr = OSInfoStr + "|" + OS.getMachine();
		OSInfoStr = OSInfoStr + "|" + OS.getName();
		OSInfoStr = OSInfoStr + "|" + OS.getPatchLevel();
		OSInfoStr = OSInfoStr + "|" + OS.getVendor();
		OSInfoStr = OSInfoStr + "|" + OS.getVendorCodeName();
		OSInfoStr = OSInfoStr + "|" + OS.getVendorName();
		OSInfoStr = OSInfoStr + "|" + OS.getVendorVersion();
		OSInfoStr = OSInfoStr + "|" + OS.getVersion();
		return OSInfoStr;
	}
}
