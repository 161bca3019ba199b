package com.synezo.generator.application.simulation;

import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.util.file.FileUtils;

/**
 * SimulationPaths is the implementation of the paths configuration
 * for SimulationApplication.
 */
public final class SimulationPaths extends ReviewPaths {

    /**
     * Creates the Simulation Paths configuration.
     * 
     * @param projectPath Path of JEP Prototyle zip.
     * @param installPath Path of where is installed jim
     * @param outputPath Path where the prototyle report is generated.
     */
    public SimulationPaths(final String projectPath, final String installPath, final String outputPath) {
        
        super(projectPath, installPath, outputPath);
    }

    /**
     * Establish all paths for the application.
     */
    @Override
    public void setApplicationPaths() {
        
        this.base = "./";

        this.cssMinFile = "jim-min.css";
        this.jsMinFile = "jim-min.js";
        this.jsMultiMinFile = "jim-multi-min.js";
        
        this.folderHTML = "review/";
        
        this.resourcesReference = "file:///" + this.install
                                     + "resources/" + "jim/";
        this.cssResourcesReference = this.resourcesReference + "css/";
        
    }
    /**
     * Updates the paths of the prototype to generate.
     * @param prototypePath Path of the prototype.
     * @param outputPath Destination path.
     */
    public void updatePrototypePaths(final String prototypePath, 
            final String outputPath) {
        
        // Separators are normalized before use. The output path must end with a separator, because
        // outputResources is built by plain concatenation.
        this.project = FileUtils.correctSeparators(prototypePath);
        this.output = FileUtils.correctSeparators(outputPath);
        
        // outputResources is derived only here, so it follows the output path passed to the latest
        // call.
        this.outputResources = this.output + "resources/" + "jim/";
    }
}
