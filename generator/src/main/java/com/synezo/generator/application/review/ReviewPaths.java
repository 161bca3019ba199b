package com.synezo.generator.application.review;

import com.synezo.generator.engine.Paths;

/**
 * ReviewPaths is the implementation of the paths configuration
 * for Review Application.
 */
public class ReviewPaths extends Paths {

    
    /**
     * Creates the Review Paths configuration.
     * 
     * @param projectPath Path of JEP Prototyle zip.
     * @param installPath Path of where is installed jim
     * @param outputPath Path where the prototyle report is generated.
     */
    public ReviewPaths(final String projectPath, final String installPath, final String outputPath) {
        
        super(projectPath, installPath , outputPath);
    }


    /**
     * Establish all paths for the application.
     */
    @Override
    public void setApplicationPaths() {
     
        // The base is relative, so resourcesReference becomes "./resources/jim/".
        base = "./";
        cssMinFile = "jim-min.css";
        jsMinFile = "jim-min.js";
        jsMultiMinFile = "jim-multi-min.js";
        folderHTML = "review/";
        resourcesReference = base + "resources/" + "jim/";
        cssResourcesReference = "../../resources/jim/css/";        
    }

    @Override
    public String getImagePathPrefix(final Boolean isNoEventRule) {
        
       // Returns "../../" when isNoEventRule is true, otherwise "./". A null argument throws
       // NullPointerException on unboxing.
       return (isNoEventRule) ? "../../" : base;
    }

    /**
     * Gets name of target js file.
     * @param outputBase base.
     * @param time time.
     * @return path.
     */
    public static String getPrototypeOutput(final String outputBase, final Long time) {
        // No separator is added, so outputBase must end with one. For example, "out/" and 42 give
        // "out/resources/prototype-42.js".
        final StringBuilder output = new StringBuilder(outputBase);
        output.append("resources/");
        output.append("prototype-");
        output.append(time);
        output.append(".js");
        
        return output.toString();
    }
}
