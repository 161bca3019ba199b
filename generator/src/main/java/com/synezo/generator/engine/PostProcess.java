/*
 * Copies the static runtime files and the prototype's own assets into the output once the HTML has
 * been produced. execute runs processApplicationIncludes and then copyResources, and turns any
 * IOException into a GeneratorException. processApplicationIncludes takes one of three paths: with
 * optimize it copies only minified CSS and JS plus the files each canvas device needs; otherwise a
 * prototype with a non-WEB canvas gets the full css and javascript trees minus minified files and
 * absent-device folders; otherwise it drops the mobile folders as well. copyResources then copies
 * images, fonts, project resources, the app icon and scenario assets. The flags it reads are fixed
 * in the constructor.
 */
package com.synezo.generator.engine;

import com.synezo.evc.model.actions.EVCAudio;
import com.synezo.evc.model.actions.EVCFont;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.files.EVCDirectory;
import com.synezo.evc.model.files.EVCFileHandler;
import com.synezo.evc.model.lookAndFeel.FontResource;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.Version;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Manage the process that begin after the creation of the html in base of a template. 
 *
 */
public class PostProcess {
	/**
	 * Indicates if the minimized resources have to be used.
	 */
	private final transient Boolean optimize;
	/**
	 * Creator Prototype;
	 */
	protected final transient IPrototype prototype;
	/**
	 * Paths needed for the creation of the project
	 */
	protected final transient Paths paths;
	
	/**
	 * True when at least one canvas uses a device other than WEB; computed once by hasMobile and
	 * used by processApplicationIncludes to pick its branch and cursor handling.
	 */
	protected final transient Boolean mobile;
	
	/**
	 * True only for online generation of a project made with a version below 7.7.0; copyResources
	 * then copies one PNG per scenario instead of the scenario screens directory.
	 */
	protected final transient Boolean isOld;
	
	/**
	 * When true, copyResources also copies each embedded font file found in the project's fonts
	 * folder.
	 */
	private Boolean embedFonts;
	/**
	 * Cretor method of this class.
	 * @param prototype Prototype which need this process.
	 * @param optimize Indicate if the project have to be minimize or not.
	 */
	public PostProcess(IPrototype prototype, Boolean optimize, Paths paths, Boolean isOnline, Boolean embedFonts){
		this.prototype = prototype;
		this.optimize = optimize;
		this.paths = paths;
		// hasMobile walks the prototype's canvases, so the prototype must be set before this call
		// and must not be null.
		this.mobile = hasMobile(prototype);
		// When isOnline is false the prototype is never cast; when true it must be an
		// EVCProjectModel. For example, a project made with 7.6.2 compares below 7.7.0 and gives
		// true, while 7.7.0 itself gives false.
		this.isOld = isOnline? (((EVCProjectModel)prototype).getMadeWithVersion().compareTo(new Version(7, 7, 0)) < 0) : false;
		this.embedFonts = embedFonts;
	}
	/**
	 * Encapsulate the process that the class hierarchy need from this class.
	 * @throws GeneratorException Something goes wrong in the generation.
	 */
	public void execute(ApplicationContext context) throws GeneratorException{
		// Includes are copied before general resources; both write into the same output tree.
		try{
			processApplicationIncludes();
			copyResources(context);
		} catch (IOException e){
			// The IOException does not say whether access or existence failed, so both types are
			// attached.
			throw new GeneratorException(e, Arrays.asList(GeneratorException.ExceptionType.ACCESS_DENIED,GeneratorException.ExceptionType.NO_FILE_FOUND));
		}
	}
	/**
	 * Process includes of the application project.
	 * @throws IOException Happen if there are file permission problems, does not exists the file or the file is a directory instead of a file. 
	 */
	protected void processApplicationIncludes() throws IOException{
		//Copy minimize css and js files, special cases and fonts
		if(optimize) {
			//Copy all application includes CSS files
			FileUtils.copyFileTo(paths.resources+"css/"+paths.cssMinFile, paths.outputResources+"css/"+paths.cssMinFile);
			// The fonts folder under css is copied with an empty exclusion list, so every font
			// file goes to the output.
			FileUtils.copyDirectoryTo(paths.resources + "css/" + "fonts/", paths.outputResources + "css/" + "fonts/", new ArrayList<String>(), false, true);
			FileUtils.copyFileTo(paths.resources + "css/" + "function-jim-common-ios.css", paths.outputResources + "css/" + "function-jim-common-ios.css");
			FileUtils.copyFileTo(paths.resources + "css/" + "jim-ie.css", paths.outputResources + "css/" + "jim-ie.css");
			// More than one canvas device selects the multi-device script, and also stops the
			// per-device scripts from being copied in the switch below. For example, IPHONE6 plus
			// IPAD gives size 2, so jsMultiMinFile is copied and neither jim-iphone-min.js nor
			// jim-ipad-min.js is.
			boolean multiDevice = prototype.getApiCanvasDevices().size() > 1;
			if(multiDevice) {
				FileUtils.copyFileTo(paths.resources+"javascript/"+paths.jsMultiMinFile, paths.outputResources+"javascript/"+paths.jsMultiMinFile);
			}
			else {
				FileUtils.copyFileTo(paths.resources+"javascript/"+paths.jsMinFile, paths.outputResources+"javascript/"+paths.jsMinFile);
			}
			FileUtils.copyFileTo(paths.resources+"javascript/"+"PIE.htc", paths.outputResources+"javascript/"+"PIE.htc");
			FileUtils.copyFileTo(paths.resources+"javascript/"+"PIE_IE678.js", paths.outputResources+"javascript/"+"PIE_IE678.js");
			FileUtils.copyFileTo(paths.resources+"javascript/"+"PIE_IE9.js", paths.outputResources+"javascript/"+"PIE_IE9.js");
			// A desktop-only prototype gets the CSS images without the three touch cursor files; a
			// mobile one gets the whole images folder.
			if(!mobile) {
				//Copy the CSS images without the touch cursors
				Collection<String> excludedFiles = new ArrayList<String>();
				excludedFiles.add("cursor2.png");
				excludedFiles.add("touch.cur");
				excludedFiles.add("blank.cur");
				FileUtils.copyDirectoryTo(paths.resources + "css/" + "images/", paths.outputResources+"css/" + "images/", excludedFiles, false, true);
			} else {
				// Copies the images folder itself into css/, which keeps the images subfolder name
				// in the output.
				FileUtils.copyToDirectory(paths.resources + "css/" + "images/", paths.outputResources + "css/");
			}
			List<SimulationDevice> prototypeDevices = prototype.getApiCanvasDevices();
			// Several devices share files such as jim-mobile-min.css, so the same source may be
			// copied to the same destination more than once.
			for (SimulationDevice sd : prototypeDevices) {
				switch(sd){
				// This device takes its files from the ios11 folders; the script comes from the
				// iphone folder there, not from an iphonex one.
				case IPHONEX: //ios 11
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"jim-mobile-min.css", paths.outputResources+"css/"+"mobile/"+"jim-mobile-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/ios11/iphonex/"+"jim-iphonex-min.css", paths.outputResources+"css/"+"mobile/"+"ios/ios11/iphonex/"+"jim-iphonex-min.css");
					if (!multiDevice) {
						FileUtils.copyFileTo(paths.resources+"javascript/"+"mobile/"+"ios/ios11/iphone/"+"jim-iphone-min.js", paths.outputResources+"javascript/"+"mobile/"+"ios/ios11/iphone/"+"jim-iphone-min.js");
					}
					FileUtils.copyDirectoryTo(paths.resources+"css/"+"mobile/ios/ios11/other","" +paths.outputResources+"css/"+"mobile/ios/ios11/other", new ArrayList<String>(), false, true);
					break;
				case IPHONE6PLUS:
				case IPHONE6:
				case IPHONE5:
				case IPHONE4:
					// IPHONE4 reads from the ios7 folders and the other three from ios8. The
					// device folder is the lowercased device name, so a name of iPhone5 gives
					// css/mobile/ios/ios8/iphone5/jim-iphone5-min.css.
					String iosVersion = sd.equals(SimulationDevice.IPHONE4) ? "ios7/" : "ios8/";
					String iPhoneDevice = sd.getName().toLowerCase();
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"jim-mobile-min.css", paths.outputResources+"css/"+"mobile/"+"jim-mobile-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie8.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie8.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+"jim-ios-common-ie8-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+"jim-ios-common-ie8-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/jim-"+iPhoneDevice+"-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/jim-"+iPhoneDevice+"-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/function-jim-"+iPhoneDevice+"-ie.css", paths.outputResources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/function-jim-"+iPhoneDevice+"-ie.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/jim-"+iPhoneDevice+"-ie8-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+iosVersion+iPhoneDevice+"/jim-"+iPhoneDevice+"-ie8-min.css");
					if (!multiDevice) {
						FileUtils.copyFileTo(paths.resources+"javascript/"+"mobile/"+"ios/"+iosVersion+"iphone/"+"jim-iphone-min.js", paths.outputResources+"javascript/"+"mobile/"+"ios/"+iosVersion+"iphone/"+"jim-iphone-min.js");
					}
					// Copies the version's shared other folder with nothing excluded, after the
					// device-specific stylesheets.
					FileUtils.copyDirectoryTo(paths.resources+"css/"+"mobile/ios/"+iosVersion+"/other","" +paths.outputResources+"css/"+"mobile/ios/"+iosVersion+"/other", new ArrayList<String>(), false, true);
					break;
				case IPAD: //ios 8
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"jim-mobile-min.css", paths.outputResources+"css/"+"mobile/"+"jim-mobile-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie8.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie8.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+"jim-ios-common-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/"+"jim-ios-common-ie8-min.css", paths.outputResources+"css/"+"mobile/"+"ios/"+"jim-ios-common-ie8-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-min.css", paths.outputResources+"css/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/ios8/ipad/"+"function-jim-ipad-ie.css", paths.outputResources+"css/"+"mobile/"+"ios/ios8/ipad/"+"function-jim-ipad-ie.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-ie8-min.css", paths.outputResources+"css/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-ie8-min.css");
					if (!multiDevice) {
						FileUtils.copyFileTo(paths.resources+"javascript/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-min.js", paths.outputResources+"javascript/"+"mobile/"+"ios/ios8/ipad/"+"jim-ipad-min.js");
					}
					FileUtils.copyDirectoryTo(paths.resources+"css/"+"mobile/ios/ios8/other","" +paths.outputResources+"css/"+"mobile/ios/ios8/other", new ArrayList<String>(), false, true);
					break;
				// The Android phone has its own function stylesheet, but its script is the same
				// custom script used by the custom devices.
				case ANDROID_PHONE:
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"android/phone/"+"function-jim-android-phone.css", paths.outputResources+"css/"+"mobile/"+"android/phone/"+"function-jim-android-phone.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"jim-mobile-min.css", paths.outputResources+"css/"+"mobile/"+"jim-mobile-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie.css");
					if (!multiDevice) {
						FileUtils.copyFileTo(paths.resources+"javascript/"+"mobile/"+"custom/"+"jim-custom-min.js", paths.outputResources+"javascript/"+"mobile/"+"custom/"+"jim-custom-min.js");
					}
					break;
				// These three devices share the custom stylesheet and script and get no
				// device-specific folder.
				case MOBILECUSTOM:
				case ANDROID_TABLET:
				case GOOGLE_GLASS:
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"custom/"+"function-jim-custom.css", paths.outputResources+"css/"+"mobile/"+"custom/"+"function-jim-custom.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"jim-mobile-min.css", paths.outputResources+"css/"+"mobile/"+"jim-mobile-min.css");
					FileUtils.copyFileTo(paths.resources+"css/"+"mobile/"+"function-jim-mobile-ie.css", paths.outputResources+"css/"+"mobile/"+"function-jim-mobile-ie.css");
					if (!multiDevice) {
						FileUtils.copyFileTo(paths.resources+"javascript/"+"mobile/"+"custom/"+"jim-custom-min.js", paths.outputResources+"javascript/"+"mobile/"+"custom/"+"jim-custom-min.js");
					}
					break;
				// WEB and any other device get no device-specific files.
				default:
					break;
				}
			}
			// Returning here skips the unminified copies below, which would otherwise add the full
			// css and javascript trees.
			return;
		}
		//remove previews resources
		if(mobile){
			// Exclusions start from every minified name, so this branch copies only the unminified
			// sources.
			Collection<String> excludedCss = new ArrayList<String>(); 
			Collection<String> excludedJs = new ArrayList<String>();
			excludedCss.addAll(getMinimizatedCssFiles());
			excludedJs.addAll(getMinimizatedJsFiles());
			List<SimulationDevice> prototypeDevices = prototype.getApiCanvasDevices();
			List<SimulationDevice> nonPrototypeDevices = new ArrayList<SimulationDevice>();
			// Every enum value not used by a canvas counts as absent, WEB included.
			for (SimulationDevice sd : SimulationDevice.values()) {
				if (!prototypeDevices.contains(sd)) {
					nonPrototypeDevices.add(sd);
				}
			}
			// Each absent device with a case adds its folder name to the CSS exclusions; devices
			// without a case add nothing.
			for (SimulationDevice sd : nonPrototypeDevices) {
				switch (sd) {
				case IPHONEX: //ios 11
					excludedCss.add("iphonex");
					break;
				case IPHONE6PLUS: //ios 8
					excludedCss.add("iphone6plus");
					break;
				case IPHONE6: //ios 8
					excludedCss.add("iphone6");
					break;
				case IPHONE5: //ios 8
					excludedCss.add("iphone5");
					break;
				case IPHONE4: //ios 7
					excludedCss.add("iphone4");
					break;
				case IPAD: //ios 8
					excludedCss.add("ipad");
					break;
				case ANDROID_PHONE:
					excludedCss.add("android");
					break;
				}
			}
			boolean hasIOS = false;
			boolean hasIOS11 = false;
			boolean hasIOS8 = false;
			boolean hasIOS7 = false;
			boolean hasMobile = false;
			boolean hasCustom = false;
			// Sets one flag per iOS version folder and one for the custom folder; a device can set
			// several flags.
			for (SimulationDevice sd : prototypeDevices) {
				if (SimulationDevice.isIOSDevice(sd)) {
					hasIOS = true;
					switch (sd) {
					case IPHONEX: //ios 11
						hasIOS11 = true;
						break;
					case IPHONE4: //ios 7
						hasIOS7 = true;
						break;
					// Every iOS device other than IPHONEX and IPHONE4 counts as iOS 8.
					default: //ios 8
						hasIOS8 = true;
						break;
					}
				} else {
					switch (sd) {
					case GOOGLE_GLASS:
					case ANDROID_TABLET:
					case MOBILECUSTOM:
						hasCustom = true;
						break;
					}
				}
				// hasMobile comes from the device's own isMobile and is set apart from the iOS and
				// custom checks.
				if (sd.isMobile()) {
					hasMobile = true;
				}
			}
			// For example, devices IPHONE4 and WEB give hasIOS and hasIOS7, so ios11 and ios8 are
			// excluded from both trees, and iphonex, iphone6plus, iphone6, iphone5, ipad and
			// android come from the loop above.
			if (!hasIOS) {
				excludedCss.add("ios");
				excludedJs.add("ios");
			} else {
				if (!hasIOS11) {
					excludedCss.add("ios11");
					excludedJs.add("ios11");
				}
				if (!hasIOS8) {
					excludedCss.add("ios8");
					excludedJs.add("ios8");
				}
				if (!hasIOS7) {
					excludedCss.add("ios7");
					excludedJs.add("ios7");
				}
			}
			if (!hasMobile) {
				excludedCss.add("mobile");
				excludedJs.add("mobile");
			}
			// The custom folder is excluded only from the CSS tree; the javascript exclusions
			// never get it.
			if (!hasCustom) {
				excludedCss.add("custom");
			}
			// The last two arguments are passed the same way as in every other exclusion copy in
			// this class.
			FileUtils.copyDirectoryTo(paths.resources + "css/", paths.outputResources+"css/", excludedCss, false, true);
			FileUtils.copyDirectoryTo(paths.resources + "javascript/", paths.outputResources + "javascript/", excludedJs, false, true);
			return;
		}
		//remove unusual resources
		Collection<String> excludedFiles = new ArrayList<String>();
		// A desktop-only prototype drops the mobile folders and all minified files, and the same
		// list applies to both trees.
		excludedFiles.add("mobile");
		excludedFiles.addAll(getMinimizatedCssFiles());
		excludedFiles.addAll(getMinimizatedJsFiles());
		FileUtils.copyDirectoryTo(paths.resources + "css/", paths.outputResources+"css/", excludedFiles, false, true);
		FileUtils.copyDirectoryTo(paths.resources + "javascript/", paths.outputResources + "javascript/", excludedFiles, false, true);
	}
	/**
	 * Return a list of minimizated CSS files that need an extra step of process.
	 * @return A negative list of files.
	 */
	private Collection<String> getMinimizatedCssFiles(){
		// A new list is built on each call, so callers can add to the result without changing
		// later calls.
		List<String> excludedValues = new ArrayList<String>();
		excludedValues.add("jim-ipad-min.css");
		excludedValues.add("jim-ipad-ie8-min.css");
		excludedValues.add("jim-iphone4-min.css");
		excludedValues.add("jim-iphone4-ie8-min.css");
		excludedValues.add("jim-iphone5-min.css");
		excludedValues.add("jim-iphone5-ie8-min.css");
		excludedValues.add("jim-iphone6-min.css");
		excludedValues.add("jim-iphone6-ie8-min.css");
		excludedValues.add("jim-iphone6plus-min.css");
		excludedValues.add("jim-iphone6plus-ie8-min.css");
		excludedValues.add("jim-iphonex-min.css");
		excludedValues.add("jim-ios-common-min.css");
		excludedValues.add("jim-ios-common-ie8-min.css");
		excludedValues.add("jim-mobile-min.css");
		excludedValues.add("jim-min.css");
		return excludedValues;
	}
	/**
	 * Return a list of minimizated JS files that need an extra step of process.
	 * @return A negative list of files.
	 */
	private Collection<String> getMinimizatedJsFiles(){
		// Returns a new list each time; the multi-device and per-device scripts are all here, so
		// unminified copies never include them.
		List<String> excludedValues = new ArrayList<String>();
		excludedValues.add("jim-custom-min.js");
		excludedValues.add("jim-ipad-min.js");
		excludedValues.add("jim-iphone-min.js");
		excludedValues.add("jim-min.js");
		excludedValues.add("jim-multi-min.js");
		return excludedValues;
	}
	/**
	 * Copy general resources, this methos can be overwritten for extra resources copy if it's necessary.
	 * @throws IOException Happen if there are file permission problems, does not exists the file or the file is a directory instead of a file. 
	 */
	protected void copyResources(ApplicationContext context) throws IOException{
		// The html folder is copied whole, with no device exclusions.
		FileUtils.copyDirectoryTo(paths.resources + "html/", paths.outputResources+"html/", false, true);
		// Read from the install folder and written under output, not under outputResources like
		// the other copies.
		FileUtils.copyFileTo(paths.install + "resources/" + "extensions/" + "synezo_extension.crx", paths.output + "resources/" + "extensions/" + "synezo_extension.crx");
		//Obtain resource files
		Collection<String> excludedFiles = new ArrayList<String>();
		// Builds the exclusions the same way as the unminified mobile branch, but one list serves
		// both images and fonts.
		List<SimulationDevice> prototypeDevices = prototype.getApiCanvasDevices();
		List<SimulationDevice> nonPrototypeDevices = new ArrayList<SimulationDevice>();
		for (SimulationDevice sd : SimulationDevice.values()) {
			if (!prototypeDevices.contains(sd)) {
				nonPrototypeDevices.add(sd);
			}
		}
		for (SimulationDevice sd : nonPrototypeDevices) {
			switch (sd) {
			case IPHONEX: //ios 11
				excludedFiles.add("iphonex");
				break;
			case IPHONE6PLUS: //ios 8
				excludedFiles.add("iphone6plus");
				break;
			case IPHONE6: //ios 8
				excludedFiles.add("iphone6");
				break;
			case IPHONE5: //ios 8
				excludedFiles.add("iphone5");
				break;
			case IPHONE4: //ios 7
				excludedFiles.add("iphone4");
				break;
			case IPAD: //ios 8
				excludedFiles.add("ipad");
				break;
			case ANDROID_PHONE:
				excludedFiles.add("android");
				break;
			}
		}
		boolean hasIOS = false;
		boolean hasIOS11 = false;
		boolean hasIOS8 = false;
		boolean hasIOS7 = false;
		boolean hasMobile = false;
		boolean hasCustom = false;
		for (SimulationDevice sd : prototypeDevices) {
			if (SimulationDevice.isIOSDevice(sd)) {
				hasIOS = true;
				switch (sd) {
				case IPHONEX: //ios 11
					hasIOS11 = true;
					break;
				case IPHONE4: //ios 7
					hasIOS7 = true;
					break;
				default: //ios 8
					hasIOS8 = true;
					break;
				}
			} else {
				switch (sd) {
				case GOOGLE_GLASS:
				case ANDROID_TABLET:
				case MOBILECUSTOM:
					hasCustom = true;
					break;
				}
			}
			if (sd.isMobile()) {
				hasMobile = true;
			}
		}
		if (!hasIOS) {
			excludedFiles.add("ios");
		} else {
			if (!hasIOS11) {
				excludedFiles.add("ios11");
			}
			if (!hasIOS8) {
				excludedFiles.add("ios8");
			}
			if (!hasIOS7) {
				excludedFiles.add("ios7");
			}
		}
		if (!hasMobile) {
			excludedFiles.add("mobile");
			// Unlike processApplicationIncludes, a prototype with no mobile device also excludes
			// android here.
			excludedFiles.add("android");
		}
		if (!hasCustom) {
			excludedFiles.add("custom");
		}
		//Copy images, scenario resources and embed fonts
		FileUtils.copyDirectoryTo(paths.resources + "images/", paths.outputResources+"images/", excludedFiles, false, true);
		FileUtils.copyDirectoryTo(paths.resources + "fonts/", paths.outputResources+"fonts/", excludedFiles, false, true);
		// Dispatches on the runtime type; every target path is output plus the resource's folder
		// and its system file name.
		for(EVCFileHandler<?> file: getResources(context)){
			if(file instanceof EVCDirectory){
				FileUtils.copyDirectoryTo(file.getPath(), paths.output + file.getFolder()  + "/" + file.getSystemFileName());
			}else if(file instanceof EVCFont){
				// Each face file keeps its own extension. For example, a face at fonts/a.ttf is
				// written as the system file name with .ttf appended.
				List<String> faces = ((EVCFont)file).getPaths();
				for(String ruta : faces){
					String ext = ruta.substring(ruta.lastIndexOf("."));
					FileUtils.copyFileTo(ruta, paths.output + file.getFolder()  + "/" + file.getSystemFileName() + ext);
				}
			}else if(file instanceof SVGImage){
				// The SVG file is copied under its SVG system name when it exists; otherwise the
				// raster path is copied under the normal system name.
				File svg = new File(((SVGImage)file).getSVGPath());
				if(svg.exists()){
					FileUtils.copyFileTo(((SVGImage)file).getSVGPath(), paths.output + file.getFolder()  + "/" +((SVGImage)file).getSVGSystemFileName());
				}else{
					FileUtils.copyFileTo(file.getPath(), paths.output + file.getFolder() + "/" + file.getSystemFileName());
				}
			} else if (file instanceof EVCAudio) {
				FileUtils.copyFileTo(file.getPath(), paths.output + file.getFolder() + "/" + file.getSystemFileName());
			} else {
				FileUtils.copyFileTo(file.getPath(), paths.output + file.getFolder() + "/" + file.getSystemFileName());
			}
		}
		//Copy if there are embed fonts the resources
		if(embedFonts){
			List<FontResource> listResources = ((EVCProjectModel)prototype).getFontManager().getEmbedFontList();
			for (FontResource fr : listResources){
				// Fonts with a null or empty path are skipped, but the file copied is looked up by
				// file name in the project's fonts folder, not at that path.
				if(fr.getPath()!=null && !fr.getPath().equals("")){
					String fileName = fr.getFileName();
					File f = new File(paths.project + "fonts/" + "/" + fileName);
					// A missing font file is skipped without error.
					if(f.exists()){
						FileUtils.copyFileTo(f, paths.output + "fonts/" + fileName);
					}
				}
			}
		}
		// The icon path is relative to the project folder and is written to appIcon under the icon
		// name from the simulation settings; a missing file is skipped.
		if(prototype.getApiSimulationSettings().getApiAppIcon()!=null && !prototype.getApiSimulationSettings().getApiAppIcon().equals("")){
			File icon = new File(paths.project +prototype.getApiSimulationSettings().getApiAppIcon());
			if (icon.exists()) {
				FileUtils.copyFileTo(icon.getAbsolutePath(), paths.output + "appIcon/" +prototype.getApiSimulationSettings().getApiAppIconName());
			}
		}
		//Copy scenarios
		if(isOld){
			for (IScenario scenario : prototype.getApiScenarios()) {
				File scenarioImage = new File(prototype.getApiPath()+File.separator+"scenarios"+File.separator+scenario.getApiId()+".png");
				FileUtils.copyFileTo(scenarioImage, paths.output+"resources/"+"scenarios/"+scenario.getApiId()+".png");
			}
		}else{
			// Newer projects copy the whole screens folder, and scenario resources only when the
			// settings ask to include scenarios.
			FileUtils.copyDirectoryIntoDirectory(prototype.getApiPath()+File.separator+"scenarios"+File.separator+"screens", paths.output+"resources/"+"scenarios/");
			if(prototype.getApiSimulationSettings().hasApiIncludeScenarios()){
				for(EVCFileHandler<?> file: getScenarioResources()){
					// As in the UI resource loop, an SVG image whose SVG file is missing is copied
					// as its raster image.
					if(file instanceof SVGImage && new File(((SVGImage)file).getSVGPath()).exists()){
						FileUtils.copyFileTo(((SVGImage)file).getSVGPath(), paths.output + file.getFolder()  + "/" +((SVGImage)file).getSVGSystemFileName());
					}else if(file instanceof EVCImage){
						FileUtils.copyFileTo(file.getPath(), paths.output + file.getFolder() + "/" + file.getSystemFileName());
					}
				}
			}
		}
	}
	/**
	 * Obtain all the resources of the prototype, this method can bve overwriten for different kind of resources needs.
	 * @return List of UI resources
	 */
	protected List<EVCFileHandler<?>> getResources(ApplicationContext context){
        // Returns only resources matching the UI filter; context is not read here.
        return ((EVCProjectModel)prototype).getResources(Arrays.asList(EVCProjectModel.ResourceFilter.UI));
	}
	/**
	 * obtain all the resouces of the scenarios.
	 * @return LIst of resources
	 */
	protected List<EVCFileHandler<?>> getScenarioResources(){
		// Scenario resources come from the project model, so the prototype must be an
		// EVCProjectModel.
		return ((EVCProjectModel)prototype).getScenarioResources();
	}
	/**
	 * Stops at the first canvas whose device is not WEB; a prototype with no canvases gives false.
	 */
	private Boolean hasMobile(IPrototype prototype) {
		boolean hasMobile = false;
		for(ICanvas canvas : prototype.getApiCanvases()) {
			if(!canvas.getApiDevice().equals(SimulationDevice.WEB)) {
				hasMobile = true;
				break;
			}
		}
		return hasMobile;
	}
	
}
