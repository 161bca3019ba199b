/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/custom/function-jim-custom.js: the unminified script of custom-size and Android devices. */
