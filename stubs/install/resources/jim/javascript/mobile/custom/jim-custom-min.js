/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/custom/jim-custom-min.js: the minified script of custom-size and Android devices. */
